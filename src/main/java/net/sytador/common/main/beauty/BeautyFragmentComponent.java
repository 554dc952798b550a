package net.sytador.common.main.beauty;

/**
 * The fragment component implements this to fill BeautyFragment's injected fields; the Hilt base
 * casts its component to it.
 */
public interface BeautyFragmentComponent {
  void inject(BeautyFragment fragment);
}
