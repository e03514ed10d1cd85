package loader;

public interface TransferObserver {
}
