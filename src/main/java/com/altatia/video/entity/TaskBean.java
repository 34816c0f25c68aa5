package com.altatia.video.entity;

/**
 * Task record of id, gold, num, total, name and status, filled by the six-argument constructor or
 * left at defaults by the no-arg one. Only gold, name and status have getters.
 */
public class TaskBean extends BaseBean {

    private int id;
    private  int gold;
    private  int num;
    private  int total;
    private String name;
    private int status;

    public TaskBean(){

    }
    public TaskBean(int id, int gold, int num, int total, String name, int status) {
        this.id = id;
        this.gold = gold;
        this.num = num;
        this.total = total;
        this.name = name;
        this.status=status;
    }

    public int getGold() {
        return gold;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Starts with a bare brace and leaves out status, so two tasks that differ only in status
     * print the same.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", gold=" + gold +
                ", num=" + num +
                ", total=" + total +
                ", name='" + name + '\'' +
                '}';
    }
}
