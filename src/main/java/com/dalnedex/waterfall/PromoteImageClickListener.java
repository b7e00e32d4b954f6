package com.dalnedex.waterfall;

//class entry when user click the promoted image: the same store page as 'download'
class PromoteImageClickListener extends DownloadClickListener {

    /**
     * Only the type's name differs, so a change to onClick in DownloadClickListener changes both
     * taps.
     */
    PromoteImageClickListener(MainActivity activity) {
        super(activity);
    }
}
