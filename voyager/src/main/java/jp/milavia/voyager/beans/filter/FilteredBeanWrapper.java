package jp.milavia.voyager.beans.filter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.milavia.voyager.beans.BeanWrapper;

/**
 * a class that access to bean.
 */
public class FilteredBeanWrapper extends BeanWrapper {

	/** the filters that are invoked while construction */
	private List<ConstructionFilter> createFilters;

	/** the filters that are invoked while reading */
	private List<OutputFilter> outputFilters;

	/** the filters that are invoked while writing */
	private List<InputFilter> inputFilters;

	/** true if the filters are available */
	private boolean enableFilters;

	/**
	 * Constructs new object.
	 * @param source the bean to wrap
	 */
	public FilteredBeanWrapper(final BeanWrapper source) {
		super(source);
		// Copy-on-write lists let filters be added while another thread iterates over them during
		// a get, set or wrap.
		this.createFilters = new CopyOnWriteArrayList<ConstructionFilter>();
		this.outputFilters = new CopyOnWriteArrayList<OutputFilter>();
		this.inputFilters = new CopyOnWriteArrayList<InputFilter>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FilteredBeanWrapper wrap(Object object) {

		// it invokes the create filter
		for (ConstructionFilter filter : this.createFilters) {
			// A construction filter runs only while filters are enabled and the bean type carries
			// that filter's annotation; filters run in the order they were added.
			Annotation annotation = this.getTypeAnnotation(filter.getAnnotation());
			if (this.enableFilters && annotation != null) {
				// The filters see the object before super.wrap replaces the wrapped bean.
				filter.execute(this.getType(), object);
			}
		}
		// The cast relies on super.wrap returning this wrapper or another FilteredBeanWrapper.
		return (FilteredBeanWrapper)super.wrap(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T newInstance(Class<T> clazz) {
		// The instance is created before filters run, and the filters receive the new instance.
		T instance = super.newInstance(clazz);

		// it invokes the create filter
		for (ConstructionFilter filter : this.createFilters) {
			Annotation annotation = this.getTypeAnnotation(filter.getAnnotation());
			if (this.enableFilters && annotation != null) {
				filter.execute(this.getType(), instance);
			}
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getProperty(String name) {
		Object value = super.getProperty(name);

		// it invokes the output filter
		for (OutputFilter filter : this.outputFilters) {
			if (this.enableFilters && this.isAnnotationPresent(name, filter.getAnnotation())) {
				value = filter.getValue(this.getPropertyCollection().getProperty(name), value);
			}
		}
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperty(String name, Object value) {
		// Input filters are chained in insertion order and must finish before the value reaches
		// super.setProperty.
		for (InputFilter filter : this.inputFilters) {
			if (this.enableFilters && this.isAnnotationPresent(name, filter.getAnnotation())) {
				value = filter.setValue(this.getPropertyCollection().getProperty(name), value);
			}
		}
		super.setProperty(name, value);
	}

	/**
	 * Add the filters that fixes the value after instance is created.
	 * @param filters the filters to add
	 */
	public void addCreateFilters(List<ConstructionFilter> filters) {
		for (ConstructionFilter filter : filters) {
			// Null entries and filters already present, by equals, are skipped; enableFilters
			// turns on only when something is actually added.
			if (filter != null && !this.createFilters.contains(filter)) {
				this.createFilters.add(filter);
				this.enableFilters = true;
			}
		}
	}

	/**
	 * Add the filters that fixes the value after instance is created.
	 * @param filters the filters to add
	 */
	public void addCreateFilters(ConstructionFilter... filters) {
		// Passing a null array makes Arrays.asList throw a NullPointerException.
		this.addCreateFilters(Arrays.asList(filters));
	}

	/**
	 * Add the filters that fixes the value before getting it.
	 * @param filters the filters to add
	 */
	public void addOutputFilters(List<OutputFilter> filters) {
		for (OutputFilter filter : filters) {
			if (filter != null && !this.outputFilters.contains(filter)) {
				this.outputFilters.add(filter);
				this.enableFilters = true;
			}
		}
	}

	/**
	 * Add the filters that fixes the value before getting it.
	 * @param filters the filters to add
	 */
	public void addOutputFilters(OutputFilter... filters) {
		this.addOutputFilters(Arrays.asList(filters));
	}

	/**
	 * Add the filters that fixes the value before setting it.
	 * @param filters the filters to add
	 */
	public void addInputFilters(List<InputFilter> filters) {
		for (InputFilter filter : filters) {
			if (filter != null && !this.inputFilters.contains(filter)) {
				this.inputFilters.add(filter);
				this.enableFilters = true;
			}
		}
	}

	/**
	 * Add the filters that fixes the value before setting it.
	 * @param filters the filters to add
	 */
	public void addInputFilters(InputFilter... filters) {
		this.addInputFilters(Arrays.asList(filters));
	}

	/**
	 * Returns the filters that invokes after instance is created.
	 * @return the filters
	 */
	public List<ConstructionFilter> getCreateFilters() {
		// A copy is returned so callers cannot change the internal list.
		return new ArrayList<ConstructionFilter>(this.createFilters);
	}

	/**
	 * Returns the filters that invokes before property is read.
	 * @return the filters
	 */
	public List<OutputFilter> getOutputFilters() {
		return new ArrayList<OutputFilter>(this.outputFilters);
	}

	/**
	 * Returns the filters that invokes before property is write.
	 * @return the filters
	 */
	public List<InputFilter> getInputFilters() {
		return new ArrayList<InputFilter>(this.inputFilters);
	}

	/**
	 * Removes all of the create filters from filter list.
	 */
	public void clearCreateFilters() {
		this.createFilters.clear();
		// The flag is recomputed from all three lists, so clearing one kind leaves it on while
		// others remain.
		this.enableFilters = !this.createFilters.isEmpty() || !this.outputFilters.isEmpty() || !this.inputFilters.isEmpty();
	}

	/**
	 * Removes all of the output filters from filter list.
	 */
	public void clearOutputFilters() {
		this.outputFilters.clear();
		this.enableFilters = !this.createFilters.isEmpty() || !this.outputFilters.isEmpty() || !this.inputFilters.isEmpty();
	}

	/**
	 * Removes all of the input filters from filter list.
	 */
	public void clearInputFilters() {
		this.inputFilters.clear();
		this.enableFilters = !this.createFilters.isEmpty() || !this.outputFilters.isEmpty() || !this.inputFilters.isEmpty();
	}

	/**
	 * Returns whether the filters are available.
	 * @return true if the filters are available
	 */
	public boolean isEnableFilters() {
		return this.enableFilters;
	}

	/**
	 * Sets the flag available the filters.
	 * @param enableFilters true if the filters are available
	 */
	public void setEnableFilters(boolean enableFilters) {
		// This overrides the flag without touching any list; the next add or clear recomputes it.
		this.enableFilters = enableFilters;
	}
}
