package media;

public interface TrackFormat {
}
