/*
 * Pairs an exit case id with its report URL. The constructor sets only those two, so scheduleId
 * stays null unless it is filled another way, and the class has no no-argument constructor.
 */
package com.zentevo.hiwill.bean.item;

public class ItemInternshipExitCase {

    private String id;
    private String reportUrl;
    private String scheduleId;

    public ItemInternshipExitCase(String id, String reportUrl) {
        this.id = id;
        this.reportUrl = reportUrl;
    }

    public String getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getScheduleId() {
        return scheduleId;
    }
}
