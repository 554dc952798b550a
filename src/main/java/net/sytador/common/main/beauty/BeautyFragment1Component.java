package net.sytador.common.main.beauty;

/**
 * The fragment component implements this to fill BeautyFragment1's injected fields; the Hilt base
 * casts its component to it.
 */
public interface BeautyFragment1Component {
  void inject(BeautyFragment1 fragment);
}
