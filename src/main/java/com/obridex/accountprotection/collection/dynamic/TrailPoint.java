/*
 * One sample of a gesture trail, as stored by GestureRecorder and written to JSON.
 */
package com.obridex.accountprotection.collection.dynamic;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

class TrailPoint {

    private int pointerId;
    private int x;
    private int y;
    private long timestamp;
    private float size;
    private float pressure;

    public TrailPoint(int pointerId, float x, float y, float size, float pressure, long timestamp) {
        this.pointerId = pointerId;
        // The cast truncates toward zero, so 12.9 becomes 12. GestureRecorder compares these
        // integers to drop repeated points.
        this.x = (int) x;
        this.y = (int) y;
        this.timestamp = timestamp;
        this.size = size;
        this.pressure = pressure;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // size and pressure become strings with at most two decimals. A JSONException is ignored,
        // and the object is returned as filled so far.
        NumberFormat decimalFormat = new DecimalFormat("0.##");
        try {
            jsonObject.put("pId", pointerId);
            jsonObject.put("x", x);
            jsonObject.put("y", y);
            jsonObject.put("size", decimalFormat.format(size));
            jsonObject.put("pressure", decimalFormat.format(pressure));
            jsonObject.put("timestamp", timestamp);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }


}
