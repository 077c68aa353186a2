/*
 * Three list modes: browse only, pick one entry, or pick several.
 */
package com.garroren.view.comrade;

public enum PageType {
    TYPE_LOOK, TYPE_SINGLE, TYPE_MULTIPLE
}
