package elritix.infrastructure.i18n;

/** Represents a subset of supported macrolanguages */
public enum Macrolanguage
{
	/** Represents no macro language */
	NONE,

	/** Represents albanian macro language */
	ALBANIAN,

	/** Represents arabic macro language */
	ARABIC,

	/** Represents chinese macro language */
	CHINESE,

	/** Represents estonian macro language */
	ESTONIAN,

	/** Represents latvian macro language */
	LATVIAN,

	/** Represents malay macro language */
	MALAY,

	/** Represents norwegian macro language */
	NORWEGIAN,

	/** Represents serbo-croatian macro language */
	SERBO_CROATIAN
}
