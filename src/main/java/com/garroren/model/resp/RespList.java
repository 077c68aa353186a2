/*
 * Holds one page of a paged reply. Only the page index and the page's items can be read; pageSize
 * and total have no getters.
 */
package com.garroren.model.resp;

import java.util.List;

/**
 * One page of a paged list. pageIndex starts at 1.
 */
public class RespList<T> {
    private int pageIndex;
    private int pageSize;
    private int total;
    private List<T> data;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<T> getData() {
        return data;
    }
}
