/*
 * Describes font settings for cell text: name, height in twentieths of a point, color, weight,
 * italic, strikeout, offset and underline. The constructor is private, so fields are written only
 * by Builder.build and the static copy helpers; the getters only read them. A Builder starts from
 * its own defaults, from one of two preset factories, or from an existing font. Its setters chain,
 * and build checks the name and size, turns a point size into twentieths, and replaces null
 * settings with defaults. equals and hashCode cover all eight fields, so separately built fonts
 * with the same settings compare equal.
 */
package jp.milavia.voyager.xlsmaker.model;

import java.io.Serializable;

import jp.milavia.voyager.xlsmaker.enums.Boldweight;
import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.TypeOffset;
import jp.milavia.voyager.xlsmaker.enums.Underline;

/**
 * Font settings for cell text, created through {@link Builder}.
 */
public class XFont implements Serializable {
    private static final long serialVersionUID = 5575628000655446353L;

    /**
     * Shared presets with the same settings as biff8Builder and ooxmlBuilder. Height 200 is 10
     * points and 220 is 11 points, in the twentieths that build stores.
     */
    public final static XFont defaultFont = builder().name(SystemFonts.Arial).height(200).color(Color.FONT_NORMAL).build();
    public final static XFont defaultOoxmlFont = builder().name(SystemFonts.Calibri).height(220).color(Color.BLACK).build();

    /**
     * After build, name and every reference setting below are non-null, because build rejects a
     * null name and replaces other nulls with defaults.
     */
    private String name;
    private short height;
    private Color color;
    private Boldweight boldweight;
    private boolean italic;
    private boolean strikeout;
    private TypeOffset typeOffset;
    private Underline underline;

    /**
     * Starts from Builder's field defaults: Arial, height 200, normal weight, no styling, and
     * color left null until build turns it into BLACK.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null font falls back to a default builder instead of failing; otherwise every setting is
     * copied, so only changed fields need setting.
     */
    public static Builder builder(XFont xFont) {
        return xFont == null ? new Builder() : new Builder(xFont);
    }

    /**
     * Same settings as defaultFont; later calls can still override any of them before build.
     */
    public static Builder biff8Builder() {
        return new Builder().name(SystemFonts.Arial).height(200).color(Color.FONT_NORMAL);
    }

    /**
     * Same settings as defaultOoxmlFont; later calls can still override any of them before build.
     */
    public static Builder ooxmlBuilder() {
        return new Builder().name(SystemFonts.Calibri).height(220).color(Color.BLACK);
    }

    /**
     * Private so instances come only from Builder.build and copyFrom.
     */
    private XFont() {
        super();
    }

    public String getName() {
        return name;
    }

    /**
     * Twentieths of a point, e.g. 220 for an 11-point font.
     */
    public short getHeight() {
        return height;
    }

    public Color getColor() {
        return color;
    }

    public Boldweight getBoldweight() {
        return boldweight;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isStrikeout() {
        return strikeout;
    }

    public TypeOffset getTypeOffset() {
        return typeOffset;
    }

    public Underline getUnderline() {
        return underline;
    }

    /**
     * Overwrites every field of dest with src's values and returns dest; a null src or dest throws
     * NullPointerException. The name string is shared by reference, which is harmless since
     * strings are immutable.
     */
    public static XFont copy(XFont src, XFont dest) {
        dest.name = src.name;
        dest.height = src.height;
        dest.color = src.color;
        dest.boldweight = src.boldweight;
        dest.italic = src.italic;
        dest.strikeout = src.strikeout;
        dest.typeOffset = src.typeOffset;
        dest.underline = src.underline;
        return dest;
    }

    /**
     * Returns a new font equal to src, so changes made to it through copy never reach src.
     */
    public static XFont copyFrom(XFont src) {
        return copy(src, new XFont());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("XFont");
        builder.append(" [name=");
        builder.append(this.name);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", boldweight=");
        builder.append(this.boldweight);
        builder.append(", italic=");
        builder.append(this.italic);
        builder.append(", strikeout=");
        builder.append(this.strikeout);
        builder.append(", typeOffset=");
        builder.append(this.typeOffset);
        builder.append(", underline=");
        builder.append(this.underline);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Hashes exactly the fields equals compares, with 1231 and 1237 for the flags as
     * Boolean.hashCode uses, so equal fonts hash alike.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((boldweight == null) ? 0 : boldweight.hashCode());
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + height;
        result = prime * result + (italic ? 1231 : 1237);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + (strikeout ? 1231 : 1237);
        result = prime * result + ((typeOffset == null) ? 0 : typeOffset.hashCode());
        result = prime * result + ((underline == null) ? 0 : underline.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        XFont other = (XFont) obj;
        // Reference settings other than name compare by identity; only name uses equals and
        // handles null.
        if (boldweight != other.boldweight) return false;
        if (color != other.color) return false;
        if (height != other.height) return false;
        if (italic != other.italic) return false;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (strikeout != other.strikeout) return false;
        if (typeOffset != other.typeOffset) return false;
        if (underline != other.underline) return false;
        return true;
    }

    /**
     * Mutable collector of settings. Height and size are alternatives: each setter zeroes the
     * other, so whichever ran last decides what build uses.
     */
    public static class Builder implements Serializable {
        private static final long serialVersionUID = -7547038833338422415L;

        /**
         * Defaults match biff8Builder except color, which stays null here and becomes BLACK at
         * build rather than FONT_NORMAL.
         */
        private String name = SystemFonts.Arial.getName();
        private int height = 200;
        /**
         * Point size, where 0 means unset.
         */
        private double size = 0;
        private Color color = null;
        private Boldweight boldweight = Boldweight.NORMAL;
        private boolean italic = false;
        private boolean strikeout = false;
        private TypeOffset typeOffset = TypeOffset.NONE;
        private Underline underline = Underline.NONE;

        private Builder() {
            super();
        }

        /**
         * size is reset to 0 so the copied height, already in twentieths and positive, is used as
         * it is.
         */
        private Builder(XFont xFont) {
            super();
            this.name = xFont.name;
            this.height = xFont.height;
            this.size = 0;
            this.color = xFont.color;
            this.boldweight = xFont.boldweight;
            this.italic = xFont.italic;
            this.strikeout = xFont.strikeout;
            this.typeOffset = xFont.typeOffset;
            this.underline = xFont.underline;
        }

        /**
         * A null name is accepted here but makes build throw.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Reads the name at once, so a null argument throws NullPointerException here.
         */
        public Builder name(SystemFonts systemFonts) {
            this.name = systemFonts.getName();
            return this;
        }

        /**
         * Clears size so build uses this value. A value of 0 or below then makes build fail, and
         * values must fit in a short because build casts them.
         */
        public Builder height(int height) {
            this.height = height;
            this.size = 0;
            return this;
        }

        /**
         * Clears height so build converts this point size, e.g. 10.5 becomes height 210.
         */
        public Builder size(double size) {
            this.height = 0;
            this.size = size;
            return this;
        }

        /**
         * null is allowed and becomes BLACK at build.
         */
        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public Builder boldweight(Boldweight boldweight) {
            this.boldweight = boldweight;
            return this;
        }

        public Builder italic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public Builder strikeout(boolean strikeout) {
            this.strikeout = strikeout;
            return this;
        }

        public Builder typeOffset(TypeOffset typeOffset) {
            this.typeOffset = typeOffset;
            return this;
        }

        public Builder underline(Underline underline) {
            this.underline = underline;
            return this;
        }

        /**
         * Checks happen here rather than in the setters, so settings may pass through invalid
         * states as long as the last one is valid. The builder is left unchanged, so it can build
         * further fonts.
         */
        public XFont build() {
            XFont xFont = new XFont();
            if (name == null) {
                throw new IllegalArgumentException("\"name\" must be not null");
            }
            xFont.name = name;
            // Both can only be unset together after a non-positive call, e.g. size(0) or
            // height(-1), since each setter zeroes the other.
            if (height <= 0 && size <= 0) {
                throw new IllegalArgumentException("Either \"height\" or \"size\" must be above zero");
            }
            // height is in twentieths of a point, size in points
            xFont.height = height > 0 ? (short) height : (short) (size * 20);
            // Null settings fall back to defaults, so a built font's getters never return null.
            xFont.color = color == null ? Color.BLACK : color;
            xFont.boldweight = boldweight == null ? Boldweight.NORMAL : boldweight;
            xFont.italic = italic;
            xFont.strikeout = strikeout;
            xFont.typeOffset = typeOffset == null ? TypeOffset.NONE : typeOffset;
            xFont.underline = underline == null ? Underline.NONE : underline;
            return xFont;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Builder");
            builder.append(" [name=");
            builder.append(this.name);
            builder.append(", height=");
            builder.append(this.height);
            builder.append(", size=");
            builder.append(this.size);
            builder.append(", color=");
            builder.append(this.color);
            builder.append(", boldweight=");
            builder.append(this.boldweight);
            builder.append(", italic=");
            builder.append(this.italic);
            builder.append(", strikeout=");
            builder.append(this.strikeout);
            builder.append(", typeOffset=");
            builder.append(this.typeOffset);
            builder.append(", underline=");
            builder.append(this.underline);
            builder.append("]");
            return builder.toString();
        }

        /**
         * Unlike XFont.hashCode this also covers size, folding its raw long bits the way
         * Double.hashCode does.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((boldweight == null) ? 0 : boldweight.hashCode());
            result = prime * result + ((color == null) ? 0 : color.hashCode());
            result = prime * result + height;
            result = prime * result + (italic ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            long temp;
            temp = Double.doubleToLongBits(size);
            result = prime * result + (int) (temp ^ (temp >>> 32));
            result = prime * result + (strikeout ? 1231 : 1237);
            result = prime * result + ((typeOffset == null) ? 0 : typeOffset.hashCode());
            result = prime * result + ((underline == null) ? 0 : underline.hashCode());
            return result;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            Builder other = (Builder) obj;
            if (boldweight != other.boldweight) return false;
            if (color != other.color) return false;
            if (height != other.height) return false;
            if (italic != other.italic) return false;
            if (name == null) {
                if (other.name != null) return false;
            } else if (!name.equals(other.name)) return false;
            // Compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN, matching how
            // hashCode treats size.
            if (Double.doubleToLongBits(size) != Double.doubleToLongBits(other.size)) return false;
            if (strikeout != other.strikeout) return false;
            if (typeOffset != other.typeOffset) return false;
            if (underline != other.underline) return false;
            return true;
        }
    }
}
