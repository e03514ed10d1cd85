package baseurl;

public interface BaseUrlExclusions {
}
