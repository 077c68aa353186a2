/*
 * Holds the report counts as several lists of name/value pairs, one list per chart. Each list is
 * read-only. The meaning of each position comes from the server's order, as noted for
 * carderAndPartyCount.
 */
package com.garroren.model.staff;

import java.util.List;

/**
 * Statistics report (Cadre/getReport): each list holds named counts.
 * carderAndPartyCount holds two entries: cadres, then party branches.
 */
public class ReportCountInfo {
    /**
     * Read index 0 for cadres and index 1 for party branches. A shorter list would make an index
     * read fail.
     */
    private List<EntityInfo> carderAndPartyCount;
    private List<EntityInfo> departureAndRetireCount;
    private List<EntityInfo> departureAndRetirePartyCount;
    private List<EntityInfo> manAndWomanCount;
    private List<EntityInfo> ageRangeCount;

    public List<EntityInfo> getCarderAndPartyCount() {
        return carderAndPartyCount;
    }

    public List<EntityInfo> getDepartureAndRetireCount() {
        return departureAndRetireCount;
    }

    public List<EntityInfo> getDepartureAndRetirePartyCount() {
        return departureAndRetirePartyCount;
    }

    public List<EntityInfo> getManAndWomanCount() {
        return manAndWomanCount;
    }

    public List<EntityInfo> getAgeRangeCount() {
        return ageRangeCount;
    }

    /**
     * One named count, e.g. 男 / 120.
     */
    public static class EntityInfo {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
