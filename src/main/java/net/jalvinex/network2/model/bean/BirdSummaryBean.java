package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.BirdSummary;

import java.io.Serializable;
import java.util.List;

/**
 * The bird species seen and how often.
 */
public class BirdSummaryBean implements Serializable {
    public List<BirdSummary> summaries;
}
