/*
 * Lists the countries the i18n layer can name, with UNKNOWN first as the unspecified value. The
 * constants carry no codes or fields, so lookups go through name() and valueOf(), which use these
 * exact spellings such as BIH, PRC or UAE. ordinal() follows declaration order and shifts if a
 * constant is inserted.
 */
package elritix.infrastructure.i18n;

public enum Country {

  /**
   * Unknown or unspecified country
   */
  UNKNOWN, 

  ALBANIA, ALGERIA,

  ARGENTINA,
  AUSTRALIA,
     
  AUSTRIA,
  BAHRAIN,
  BELARUS,
  BELGIUM,
  BELIZE,
  BIH,
  BOLIVIA,
  BRAZIL,
  BULGARIA,
  CANADA,
  CHILE,
    
  COLOMBIA,
  COSTARICA,
  CROATIA,

  CZECH_REPUBLIC,
    
  DENMARK,
  DOMINICAN_REPUBLIC,
  ECUADOR,
  EGYPT,
  EL_SALVADOR,
    
  ESTONIA,
    
  FAROE_ISLANDS,
  FINLAND,
  FRANCE,
  GERMANY,

  GREECE,
  GREENLAND,
  GUATEMALA,
  HONDURAS,
  HONG_KONG,
    
  HUNGARY,
    
  ICELAND,

  INDIA,

  INDONESIA,
    
  IRAQ,
  IRELAND,
  ISRAEL,
  ITALY,
  JAMAICA,
    
  JAPAN,
  JORDAN,
  KOREA,
  KUWAIT,

  LATVIA,
  LEBANON,
  LIBYA,
  LIECHTENSTEIN,
  LITHUANIA,
    
  LUXEMBOURG,

  MACAO,
  MACEDONIA,
  MALAYSIA,
  MALTA,
  MEXICO,
  MONACO,

  MOROCCO,
    
  NETHERLANDS,
    
  NEW_ZEALAND,
  NICARAGUA,
  NORWAY,
  OMAN,

  PANAMA,
    
  PARAGUAY,
  PERU,
  PHILIPPINES,
  POLAND,
  PORTUGAL,
  PRC,
  PUERTO_RICO,

  QATAR,
  ROMANIA,
  RUSSIA,
  SAUDI_ARABIA,
  SERBIA,

  SINGAPORE,
  SLOVAKIA,
  SLOVENIA,
  SOUTH_AFRICA,

  SPAIN,
  SWEDEN,
  SWITZERLAND,
  SYRIA,

  TAIWAN,
  TRINIDAD_TOBAGO,

  TUNISIA,
    
  TURKEY,

  UAE,
    
  UKRAINE,

  UK,

  USA,

  URUGUAY,

  VENEZUELA,

  VIETNAM,

  YEMEN,

  ZIMBABWE
}
