// Small replacement for achartengine (not served on Maven Central): how the pie is drawn. The
// pie has no chart title or legend and does not pan, so those settings change nothing here.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
    private boolean showLabels = true;
    private float labelsTextSize = 10, startAngle = 0;
    private int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    /**
     * This and the next three setters ignore their argument; achartengine stores each value.
     */
    public void setShowLegend(boolean showLegend) {
    }

    public void setLabelsTextSize(float textSize) {
        labelsTextSize = textSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float textSize) {
    }

    public void setChartTitleTextSize(float textSize) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }
}
