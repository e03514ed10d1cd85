package chunk;

public interface ChunkSupplier {
}
