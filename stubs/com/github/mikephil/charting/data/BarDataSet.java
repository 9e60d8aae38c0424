// Stand-in for MPAndroidChart, which no registry here serves: the bars of one series, their label
// and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {0xFF4472C4};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public BarEntry getEntryForXIndex(int xIndex) {
        for (BarEntry entry : entries) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }
}
