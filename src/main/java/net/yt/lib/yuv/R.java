package net.yt.lib.yuv;

public final class R {
	  private R() {}
	}
