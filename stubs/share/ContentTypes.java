// Stand-in for the maker's share library (share), which no registry serves: the MIME types a
// share can carry.
package share;

/** MIME types for {@link ShareBuilder#setContentType}. */
public enum ContentTypes {
    INSTANCE;

    /** Any kind of file: "*&#47;*". */
    public String fileType() {
        return "*/*";
    }
}
