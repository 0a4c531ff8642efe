/*
 * One chapter of a course catalogue. Id, name, level and order come from the constructor. The
 * lessons below the chapter are attached later through setList and are null until then.
 */
package com.jalvivan.officefamily.bean;

import com.jalvivan.officefamily.response.TreeListResponse;

import java.util.List;

/**
 * 课程目录的章节（第2级），list 为其下的课件（第3级）
 */
public class KcmlChapterBean {

    private int level;

    private String name;

    private int orderNo;

    private String id;

    private List<TreeListResponse.TreeListResponseInfo> list;

    public KcmlChapterBean(int level, String name, int orderNo, String id) {
        this.level = level;
        this.name = name;
        this.orderNo = orderNo;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public List<TreeListResponse.TreeListResponseInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getList.
     */
    public void setList(List<TreeListResponse.TreeListResponseInfo> list) {
        this.list = list;
    }
}
