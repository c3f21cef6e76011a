// Stand-in for the liveness SDK's detector activity (a camera device): the camera frame is the image file named by the system property livedetector.frame.
package ejoy.livedetector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import ejoy.livedetector.model.DetectResult;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Runs one detection when first resumed and on each startLiveDetect: a readable frame passes
 * prestart and liveness, a missing one fails to open the camera.
 */
public abstract class LiveDetectActivity extends Activity {

    public interface DetectCallback {
        void onDetectFinish(DetectStatus status);

        void onOpenCameraFailed();

        void onResumeMethod();
    }

    public interface PrestartCallback {
        void onPrestartSuccess(DetectResult detectResult);

        void onPrestartFail(int errorType, int credibility);
    }

    public interface LivenessCallback {
        void onLivenessSuccess(DetectResult detectResult);

        void onLivenessFail(int errorType, int credibility);
    }

    public enum ActionType {
        BLINK
    }

    public enum DetectStatus {
        FAILED, NO_PERMISSION
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DetectCallback mDetectCallback;
    private PrestartCallback mPrestartCallback;
    private LivenessCallback mLivenessCallback;
    private boolean mStarted;

    private final Runnable mDetect = new Runnable() {
        @Override
        public void run() {
            DetectResult result = readFrame();
            if (result == null) {
                mDetectCallback.onOpenCameraFailed();
                return;
            }
            // Any readable frame passes prestart and liveness here, with no face or blink check,
            // where a liveness detector judges the live camera picture.
            mPrestartCallback.onPrestartSuccess(result);
            mLivenessCallback.onLivenessSuccess(result);
        }
    };

    public abstract byte[] getActions();

    public abstract ActionType getAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty layout stands in for the camera preview that a detector shows.
        setContentView(new FrameLayout(this));
    }

    public void setDetectCallback(DetectCallback callback) {
        mDetectCallback = callback;
    }

    public void setPreviewCallback(PrestartCallback callback) {
        mPrestartCallback = callback;
    }

    public void setLivenessCallback(LivenessCallback callback) {
        mLivenessCallback = callback;
    }

    /**
     * The stand-in asks for no actions, so the list is not kept.
     */
    public void initDetect(byte[] actions) {
    }

    public void startLiveDetect() {
        mHandler.post(mDetect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mStarted) {
            mStarted = true;
            startLiveDetect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mDetect);
    }

    private DetectResult readFrame() {
        String path = System.getProperty("livedetector.frame");
        if (path == null) {
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            return new DetectResult(key, Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
