package manifest;

public interface StreamManifest {
}
