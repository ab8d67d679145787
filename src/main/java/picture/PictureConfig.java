package picture;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

/**
 * What a pick may return: images only, one at a time, no cropping.
 */
public class PictureConfig {

    public int chooseMode = SelectMimeType.ofImage();
    public int selectionMode = SelectModeConfig.SINGLE;

    public static PictureConfig getConfig() {
        return new PictureConfig();
    }
}
