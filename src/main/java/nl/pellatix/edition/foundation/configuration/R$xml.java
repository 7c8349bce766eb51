/*
 * Five XML resource IDs as public static non-final ints, read at run time and reassignable by any
 * code.
 */
package nl.pellatix.edition.foundation.configuration;

public abstract class R$xml {
  public static int authenticator_be = 0x7f180001;

  public static int authenticator_nl = 0x7f180002;

  public static int file_paths = 0x7f180003;

  public static int image_share_filepaths = 0x7f180004;

  public static int remote_config_defaults = 0x7f180006;
}
