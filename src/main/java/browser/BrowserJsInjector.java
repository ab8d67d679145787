package browser;

/**
 * Builds the "javascript:" URLs the video page loads into its WebView.
 */
public class BrowserJsInjector {

    /**
     * Script that leaves HTML5 full screen; the standard and the WebKit calls work on any page, so
     * the url does not change it.
     */
    public String getExitFullscreenJs(String url) {
        return "javascript:(function(){"
                + "if(document.exitFullscreen){document.exitFullscreen();}"
                + "else if(document.webkitExitFullscreen){document.webkitExitFullscreen();}"
                + "else if(document.webkitCancelFullScreen){document.webkitCancelFullScreen();}"
                + "})()";
    }
}
