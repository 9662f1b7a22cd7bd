package com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.databinding

/** The videos tab's name for the options sheet of one video. */
typealias BottomSheetVideoOptionsBinding = viewbinding.VideoOptionsSheetBinding
