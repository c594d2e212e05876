/*
 * Builds SQL text for creating a table, its column definitions and its index and range clauses,
 * taking fixed keyword fragments by position from sqlParts. buildCreateStatements walks the
 * table's columns and appends each non-composite column through buildColumnDefinition, each
 * followed by the separator fragment. For key columns it collects index statements from
 * IndexBuilder, then returns the table statement first, followed by those index statements.
 * convertValue turns the string form of a value into a date, time or date-time for three type
 * codes.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.IndexBuilder;
import fr.pcsoft.wdjava.database.hf.SqlConstants;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SqlBuilder implements SqlConstants
{

	/**
	 * The thirteen fragments are built once at class initialisation, and every method indexes them
	 * by position, so reordering entries changes every statement built here.
	 */
	private final static String[] sqlParts=
		{
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars(""))
		};



	/**
	 * Only genres 11, 14 and 34 are parsed, as date, time and date-time from value.toString(); for
	 * those genres value must be non-null or toString throws, and every other genre returns value
	 * unchanged.
	 */
	public final static Object convertValue(Object value,final int genre)
	{
		switch(genre)
		{
			case 11:
				value=ConversionUtils.parseDate(value.toString());
				break;
			case 14:
				value=ConversionUtils.parseTime(value.toString());
				break;
			case 34:
				value=ConversionUtils.parseDateTime(value.toString());
				break;
		}
		return value;
	}

	/**
	 * The result is the column's SQL name, a space, a type fragment chosen by type code, then a
	 * default clause or an auto-increment fragment; for example, type 3 with no default and
	 * auto-increment set gives name + " " + sqlParts[3] + sqlParts[6].
	 */
	public final static String buildColumnDefinition(final TableDefinition p_table,final ColumnDefinition p_colonne)
	{
		StringBuffer sbReq=new StringBuffer("");

		sbReq.append(p_colonne.getSqlName(true,null))
				.append(" ");

		// Lecture du type de la colonne
		switch(p_colonne.getType())
		{
			case 2:
			case 11:
			case 12:
			case 14:
			case 17:
			case 29:
			case 34:
			case 35:
			case 39:
			case 40:
				sbReq.append(sqlParts[5]);
				break;
			case 3:
			case 4:
			case 5:
			case 9:
			case 25:
			case 26:
			case 27:
			case 36:
			case 37:
				sbReq.append(sqlParts[3]);
				break;
			case 6:
			case 7:
			case 41:
				sbReq.append(sqlParts[4]);
				break;
			case 24:
			case 38:
				sbReq.append(sqlParts[8]);
				break;
			case 28:
			case 30:
				sbReq.append(sqlParts[2]);
				break;
			// Type codes not listed above append nothing, so the column is emitted with its name
			// and a space but no type fragment.
			default:
				break;
		}

		// A non-ignored default takes precedence, so when one exists the auto-increment fragment
		// is never appended; the default text comes from the table's SQL converter, called with
		// flag 0.
		if(p_colonne.getDefaultValue()!=null&&!p_colonne.isDefaultIgnored())
		{
			sbReq.append(sqlParts[7])
					.append(p_table.getSqlConverter()
							.formatValue(p_colonne,p_colonne.getDefaultValue(),0));
		}
		else
		{
			if(p_colonne.isAutoIncrement())
				sbReq.append(sqlParts[6]);
		}

		return sbReq.toString();
	}

	public final static String prefixKeyword(final String value)
	{
		return sqlParts[9]+value;
	}

	/**
	 * Columns and modifDesc are appended verbatim, with nothing between them and the table name,
	 * so callers must supply any spacing or parentheses themselves.
	 */
	public final static String buildIndexClause(final String nomIndex,final String nomTable,final String colonnes,final String modifDesc,final int nbEnregistrement)
	{
		StringBuffer sbReq=new StringBuffer("");

		sbReq
				.append(sqlParts[12])
				.append(nomIndex)
				.append(sqlParts[10])
				.append(nomTable)
				.append(colonnes)
				.append(modifDesc);

		// A count of -1 or less leaves out the count clause, while 0 and above append it; for
		// example, 0 still adds sqlParts[11] followed by "0".
		if(nbEnregistrement>-1)
		{
			sbReq
					.append(sqlParts[11])
					.append(nbEnregistrement);
		}
		return sbReq.toString();
	}

	/**
	 * The same prefix as buildIndexClause is used, but both line counts are always appended,
	 * joined by the separator fragment sqlParts[1].
	 */
	public final static String buildRangeClause(final String nomIndex,final String nomTable,final String colonnes,
			final String valueWhere,
			final long nbLigneBefore,
			final long nbLigneAfter,
			final String condStrSQL,
			final boolean condModifier)
	{
		StringBuffer sbReq=new StringBuffer("");

		sbReq
				.append(sqlParts[12])
				.append(nomIndex)
				.append(sqlParts[10])
				.append(nomTable)
				.append(colonnes)
				.append(valueWhere)
				.append(sqlParts[11])
				.append(nbLigneBefore)
				.append(sqlParts[1])
				.append(nbLigneAfter);

		return sbReq.toString();
	}

	public final static String[] buildCreateStatements(final TableDefinition p_table)
	{
		final List<String> listReq=new LinkedList<>();

		final StringBuffer sbReq=new StringBuffer(sqlParts[0]);

		sbReq.append(p_table.getSqlName(true,null)).append("");

		// Parcours des colonnes

		final Collection<ColumnDefinition> tabColonne=p_table.getColumns().values();

		for(ColumnDefinition col:tabColonne)
		{
			// A composite-key column is left out of the column list but is still checked for isKey
			// below, so it can still produce an index statement.
			if(!col.isCompositeKey())
			{
				sbReq.append(buildColumnDefinition(p_table,col));
				sbReq.append(sqlParts[1]);
			}
			// Ajout de l'index
			if(col.isKey())
			{
				final String reqIndex=IndexBuilder.buildCreateIndex(p_table,col);

				// Null or empty index statements are dropped so that the returned array holds only
				// real statements.
				if(reqIndex!=null&&!reqIndex.equals(""))
				{
					listReq.add(reqIndex);
				}
			}
		}

		// After trimming, one trailing comma is removed if present, so "... col X," becomes "...
		// col X"; the table statement is then inserted at index 0, ahead of the index statements,
		// whose column order is kept.
		final String fullRequest=sbReq.toString().trim();

		// Suppression du séparateur final éventuel
		listReq.add(0,((fullRequest.lastIndexOf(',')==fullRequest.length()-1)?
				fullRequest.substring(0,
						fullRequest.length()-1)
				:fullRequest)+
				"");
		return listReq.toArray(new String[listReq.size()]);

	}

	/**
	 * The same position-modulo-5 XOR scheme as elsewhere, but with its own key set; the input
	 * array is modified in place before the interned string is returned.
	 */
	private static String xorDecode(final char[] aValeur)
	{
		for(int i=0,n=aValeur.length;n>i;i++)
		{
			char eKey=0;
			switch(i%5)
			{
				case 0:
					eKey='\022';
					break;
				case 1:
					eKey='L';
					break;
				case 2:
					eKey=(char)80*0+'R';
					break;
				case 3:
					eKey=(char)96+(char)5;
					break;
				default:
					eKey='\032';
					break;
			}
			aValeur[i]=(char)(aValeur[i]^eKey);
		}

		return new String(aValeur).intern();
	}

	private static char[] toXorChars(final String aValeur)
	{
		char[] retour=aValeur.toCharArray();
		if(retour.length==1)
		{
			// A one-character input is pre-XORed with '\032', the key that the loop uses for
			// positions 4, 9 and so on.
			retour[0]=(char)(retour[0]^'\032');
		}
		return retour;
	}
}
