// Stand-in for the maker's share library (share), which no registry serves: builds an ACTION_SEND
// intent for a file URI and hands it to the system.
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Collects what to share; {@link #build()} gives the ready {@link Share}. */
public class ShareBuilder {
    private final Activity activity;
    private String contentType = ContentTypes.INSTANCE.fileType();
    private Uri shareFileUri;
    private boolean forceChooser;

    public ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    /** The MIME type of the shared content; "*&#47;*" when not set. */
    public ShareBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /** The content URI of the file (e.g. from a FileProvider); receivers get read access. */
    public ShareBuilder setShareFileUri(Uri uri) {
        this.shareFileUri = uri;
        return this;
    }

    /** Whether the system chooser is always shown, even when one app is the default. */
    public ShareBuilder setForceChooser(boolean forceChooser) {
        this.forceChooser = forceChooser;
        return this;
    }

    public Share build() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType == null || contentType.isEmpty()
                ? ContentTypes.INSTANCE.fileType() : contentType);
        if (shareFileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return new Share(activity, forceChooser ? Intent.createChooser(intent, "分享") : intent);
    }

    /** A built share, started by {@link #share()}. */
    public static final class Share {
        private final Activity activity;
        private final Intent intent;

        Share(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /** Starts the share; a toast tells the user when no app can receive it. */
        public void share() {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
