// Stand-in for the AutoNavi SVG parser of the AMap navi SDK (com.amap.api:navi-3dmap, package-private there,
// so not served here): the SVG attribute names that app/util/TextHelper looks up by their XML name.
package com.autonavi.ae.svg;

public class SVGParser {

    /** SVG presentation and geometry attributes; UNSUPPORTED for any other name. */
    public enum SVGAttr {
        CLASS, clip, clip_path, clipPathUnits, clip_rule, color, cx, cy, d, display, fill, fill_opacity,
        fill_rule, font, font_family, font_size, font_style, font_weight, fx, fy, gradientTransform,
        gradientUnits, height, href, id, marker, marker_end, marker_mid, marker_start, mask, offset,
        opacity, overflow, patternContentUnits, patternTransform, patternUnits, points,
        preserveAspectRatio, r, rx, ry, spreadMethod, stop_color, stop_opacity, stroke, stroke_dasharray,
        stroke_dashoffset, stroke_linecap, stroke_linejoin, stroke_miterlimit, stroke_opacity, stroke_width,
        style, text_anchor, text_decoration, transform, type, version, viewBox, visibility, width, x, x1,
        x2, y, y1, y2, UNSUPPORTED;

        /** Maps an attribute's XML name ("stroke-width", "class") to its constant. */
        public static SVGAttr fromString(String str) {
            if ("class".equals(str)) {
                return CLASS;
            }
            if (str == null || str.indexOf('_') >= 0) {
                return UNSUPPORTED;
            }
            try {
                return valueOf(str.replace('-', '_'));
            } catch (IllegalArgumentException e) {
                return UNSUPPORTED;
            }
        }
    }
}
