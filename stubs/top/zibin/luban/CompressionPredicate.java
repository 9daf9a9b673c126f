/* Stand-in for the unserved library Luban (top.zibin.luban): written from the app's calls. */
package top.zibin.luban;

public interface CompressionPredicate {
    /** false: the image is handed on as it is, uncompressed. */
    boolean apply(String path);
}
