package digest;

/**
 * Hashing algorithm identification.
 */
public enum HashAlgorithm {
	/**
	 * SHA1 algorithm.
	 */
	SHA1("1"),
	
	/**
	 * SHA256 algorithm.
	 */
	SHA256("2");
	
	/**
	 * Identification value.
	 */
	public String value;
	
	private HashAlgorithm(String value) {
	   this.value = value;
	}
}
