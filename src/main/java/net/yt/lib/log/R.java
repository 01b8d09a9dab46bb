package net.yt.lib.log;

public final class R {
  private R() { }
}
