package jp.milavia.voyager.calendar;

import java.util.Locale;

/**
 * builds a locale from its parts; a part left unset is empty.
 */
public class LocaleBuilder {

	private String language = "";

	private String country = "";

	private String variant = "";

	public LocaleBuilder language(String language) {
		this.language = language;
		return this;
	}

	public LocaleBuilder country(String country) {
		this.country = country;
		return this;
	}

	/**
	 * sets the variant of the locale.
	 * @param variant the variant
	 * @return this builder
	 */
	public LocaleBuilder variant(String variant) {
		this.variant = variant;
		return this;
	}

	public Locale build() {
		return new Locale(language, country, variant);
	}
}
