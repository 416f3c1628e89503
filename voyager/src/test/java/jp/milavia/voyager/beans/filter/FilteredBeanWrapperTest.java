/*
 * Drives FilteredBeanWrapper around an advanced wrapper of Order, whose field annotations pick the
 * filters. Input filters (ParseFilter, CastFilter) change values written through setProperty, and
 * output filters (FormatFilter, FormatterFilter, NowFilter, ConvertFilter) change values read
 * through getProperty. Construction filters receive new instances of classes that carry their
 * annotation. Further tests switch filtering off, expect an error for a caster without the named
 * method, and expect an error for formatting a list.
 */
package jp.milavia.voyager.beans.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import jp.milavia.voyager.beans.BeanWrapper;
import jp.milavia.voyager.beans.filter.annotations.Cast;
import jp.milavia.voyager.beans.filter.annotations.Convert;
import jp.milavia.voyager.beans.filter.annotations.Format;
import jp.milavia.voyager.beans.filter.annotations.Formatter;
import jp.milavia.voyager.beans.filter.annotations.Now;
import jp.milavia.voyager.beans.filter.annotations.Nullable;
import jp.milavia.voyager.beans.filter.annotations.Parse;
import jp.milavia.voyager.beans.filter.impl.CastFilter;
import jp.milavia.voyager.beans.filter.impl.ConvertFilter;
import jp.milavia.voyager.beans.filter.impl.FormatFilter;
import jp.milavia.voyager.beans.filter.impl.FormatterFilter;
import jp.milavia.voyager.beans.filter.impl.NowFilter;
import jp.milavia.voyager.beans.filter.impl.ParseFilter;

import org.junit.Test;

public class FilteredBeanWrapperTest {

	@Retention(RetentionPolicy.RUNTIME)
	@interface Tagged {
	}

	@Tagged
	public static class Order {
		/**
		 * The parsed "42" must read back equal to the boxed Integer 42, matching the int field.
		 */
		@Parse(parser = DecimalFormat.class, pattern = "0") private int quantity;
		@Parse(parser = DecimalFormat.class, pattern = "0.##") private BigDecimal price;
		@Parse(parser = SimpleDateFormat.class, pattern = "yyyyMMdd") @Nullable private Date shipped;
		@Cast(caster = Trimmer.class, methodName = "trim") private String code;
		/**
		 * Trimmer has no method named missing, and the refusal test depends on that.
		 */
		@Cast(caster = Trimmer.class, methodName = "missing") private String broken;

		/**
		 * Pattern 000 pads to three digits, so 7 reads as "007".
		 */
		@Format(formatter = DecimalFormat.class, pattern = "000") private int number = 7;
		/**
		 * German grouping uses dots, so %,d turns 1234567 into "1.234.567".
		 */
		@Formatter(format = "%,d", language = "de", country = "DE") private long total = 1234567;
		/**
		 * The field is never set, yet reading it must give a non-null value, so that value comes
		 * from the filter and not from the field.
		 */
		@Now private Date printed;
		/**
		 * shout is not static, unlike trim, and it turns "paid" into "PAID" on reading.
		 */
		@Convert(converter = Trimmer.class, methodName = "shout") private String note = "paid";
		@Format(formatter = DecimalFormat.class, pattern = "0") private List<Integer> list = Arrays.asList(1);
	}

	/** Trims statically; shouts through an instance. */
	public static class Trimmer {
		public static Object trim(Object value) {
			return value.toString().trim();
		}

		public Object shout(Object value) {
			return value.toString().toUpperCase();
		}
	}

	/**
	 * Order's fields have no accessors, so the advanced wrapper is needed; input filters act on
	 * writes and output filters on reads.
	 */
	static FilteredBeanWrapper wrap(Order order) {
		FilteredBeanWrapper bean = new FilteredBeanWrapper(BeanWrapper.getAdvancedWrapper(order));
		bean.addInputFilters(new ParseFilter(), new CastFilter());
		bean.addOutputFilters(new FormatFilter(), new FormatterFilter(), new NowFilter(), new ConvertFilter());
		return bean;
	}

	@Test
	public void filtersValuesOnWriting() {
		FilteredBeanWrapper bean = wrap(new Order());
		bean.setProperty("quantity", "42");
		bean.setProperty("price", "12.5");
		// The pattern reads the string as year, month and day; GregorianCalendar counts months
		// from 0, so month 0 in the assertion is the 01 in the string.
		bean.setProperty("shipped", "20200102");
		bean.setProperty("code", "  A-1 ");
		assertEquals(42, bean.getProperty("quantity"));
		assertEquals(new BigDecimal("12.5"), bean.getProperty("price"));
		assertEquals(new GregorianCalendar(2020, 0, 2).getTime(), bean.getProperty("shipped"));
		assertEquals("A-1", bean.getProperty("code"));
		// @Nullable lets null through the parser
		bean.setProperty("shipped", null);
		assertNull(bean.getProperty("shipped"));
	}

	@Test
	public void filtersValuesOnReading() {
		FilteredBeanWrapper bean = wrap(new Order());
		assertEquals("007", bean.getProperty("number"));
		assertEquals("1.234.567", bean.getProperty("total"));
		assertNotNull(bean.getProperty("printed"));
		assertEquals("PAID", bean.getProperty("note"));
	}

	@Test
	public void constructionFiltersGetTheNewInstance() {
		final List<Object> seen = new ArrayList<Object>();
		FilteredBeanWrapper bean = wrap(new Order());
		// The anonymous filter records each object it is handed, so the list shows both how often
		// it ran and what it received.
		bean.addCreateFilters(new ConstructionFilter() {
			public Class<? extends Annotation> getAnnotation() {
				return Tagged.class;
			}

			public void execute(Class<?> clazz, Object object) {
				seen.add(object);
			}
		});
		// The list must equal a one-element list of this very Order, so the filter ran once and
		// was given the new instance.
		Order order = bean.newInstance(Order.class);
		assertEquals(Arrays.<Object>asList(order), seen);
	}

	@Test
	public void disabledFiltersLeaveValuesAlone() {
		FilteredBeanWrapper bean = wrap(new Order());
		// With filters off, writes and reads go straight to the fields: the padded code stays
		// padded, and number reads as the int 7 instead of "007".
		bean.setEnableFilters(false);
		bean.setProperty("code", "  A-1 ");
		assertEquals("  A-1 ", bean.getProperty("code"));
		assertEquals(7, bean.getProperty("number"));
	}

	@Test
	public void refusesCasterWithoutTheNamedMethod() {
		try {
			// Writing any value to broken triggers the lookup of the missing method, and the exact
			// message is checked.
			wrap(new Order()).setProperty("broken", "x");
			throw new AssertionError();
		} catch (IllegalArgumentException e) {
			assertEquals("the caster is unable", e.getMessage());
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesToFormatCollection() {
		wrap(new Order()).getProperty("list");
	}
}
