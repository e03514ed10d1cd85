package loader;

public interface ErrorThrower {
}
