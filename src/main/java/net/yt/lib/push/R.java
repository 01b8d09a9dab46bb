package net.yt.lib.push;

public final class R {
  private R() { }
}
