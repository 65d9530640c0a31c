// Stand-in for the maker's ad library (api.ttfullvideo), which no registry serves: the listener
// type of the full-screen video ad; no ad is ever served.
package api.ttfullvideo;

/** Full-screen video ad API types. */
public final class FullVideo_API_TT {
    private FullVideo_API_TT() {
    }

    /** Events of one full-screen video ad request. */
    public interface TTFullVideoListener {
        void onError(int code, String message);

        void onVideoComplete();

        void onObShow();

        void onSkippedVideo();

        void onObClose();

        void onObVideoBarClick();
    }
}
