// Stand-in for the liveness SDK's result: the captured face image and its key.
package ejoy.livedetector.model;

public class DetectResult {
    private String key;
    private String imgBase64;

    public DetectResult(String key, String imgBase64) {
        this.key = key;
        this.imgBase64 = imgBase64;
    }

    public String getKey() {
        return key;
    }

    public String getImgBase64() {
        return imgBase64;
    }
}
