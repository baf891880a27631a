// Small replacement for achartengine (not served on Maven Central): a view that draws the pie of
// a category series, each slice in its series renderer's colour, with labels when the renderer
// asks for them.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {

    private final CategorySeries dataset;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * Draws only the slices and, when asked, a category name beside each; achartengine's pie chart
     * also draws the legend and chart title when the renderer enables them, which this stub
     * ignores.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.getMargins();
        float width = getWidth() - margins[1] - margins[3];
        float height = getHeight() - margins[0] - margins[2];
        float radius = Math.min(width, height) / 2 * 0.8f;
        if (radius <= 0)
            return;
        float cx = margins[1] + width / 2, cy = margins[0] + height / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        double total = 0;
        for (int i = 0; i < dataset.getItemCount(); i++)
            total += dataset.getValue(i);
        float angle = renderer.getStartAngle();
        paint.setTextSize(renderer.getLabelsTextSize());
        for (int i = 0; i < dataset.getItemCount() && total > 0; i++) {
            float sweep = (float) (dataset.getValue(i) * 360 / total);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (renderer.isShowLabels() && sweep > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                float lx = cx + (float) Math.cos(middle) * radius * 1.1f;
                float ly = cy + (float) Math.sin(middle) * radius * 1.1f;
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Math.cos(middle) < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(dataset.getCategory(i), lx, ly, paint);
            }
            angle += sweep;
        }
    }
}
