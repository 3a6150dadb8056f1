package com.my.imagecutout;

import android.graphics.PointF;

/** Angles between vectors on the screen. */
public class AngleUtil {

  /**
   * The signed angle in degrees, in (-180, 180], that turns the vector center->from onto
   * center->to; positive is clockwise on the screen (y grows downwards), like View rotation.
   */
  public static float 计算屏幕上两向量夹角的角度(PointF center, PointF from, PointF to) {
    double fromAngle = Math.atan2(from.y - center.y, from.x - center.x);
    double toAngle = Math.atan2(to.y - center.y, to.x - center.x);
    double degrees = Math.toDegrees(toAngle - fromAngle);
    // The difference lies in (-360, 360); one turn at most brings it into range.
    if (degrees > 180) {
      degrees -= 360;
    } else if (degrees <= -180) {
      degrees += 360;
    }
    return (float) degrees;
  }
}
