package com.google.android.exoplayer2.source;

/** Stand-in for the media player library's track groups (outside code, not served under this name): a type only. */
public class TrackGroupArray {}
