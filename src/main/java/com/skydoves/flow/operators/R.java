package com.skydoves.flow.operators;

public final class R {
  private R() {}
}
