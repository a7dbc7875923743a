// Stand-in for XBanner's transformers.Transformer: page-change effects.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
