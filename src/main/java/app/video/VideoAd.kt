package app.video

/** A video ad as a video rule holds it. */
interface VideoAd
