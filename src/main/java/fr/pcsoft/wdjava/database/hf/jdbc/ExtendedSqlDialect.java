/*
 * Builds SQL text and runs metadata queries for one JDBC dialect, on top of JdbcSqlDialect, whose
 * connection, sqlErrorCode and sqlErrorMsg fields it reads and writes. Most SQL fragments come
 * from the STRINGS table, which the static block fills once at class load. The methods only join
 * identifiers, sizes and those fragments. Table creation walks the model's columns once. It hands
 * each plain column to buildColumnDefinition and collects key clauses in a second buffer, which is
 * added at the end. The two query methods catch SQLException, record its code and message for
 * getLastErrorCode, and return a fallback value instead of throwing.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

public class ExtendedSqlDialect extends JdbcSqlDialect implements
		SqlDialect {
	/**
	 * Fragment table read by index at each call site below. The index chosen at a call site fixes
	 * which piece of SQL appears there, so entries must keep their positions.
	 */
	private static final String[] STRINGS = new String[39];

	static {
		// All 39 entries are produced the same way. The characters of a literal are XOR-ed
		// position by position with a repeating five-value cycle, a one-character literal gets one
		// extra XOR first, and the result is interned.
		char[] chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[0] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[1] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[2] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[3] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[4] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[5] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[6] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[7] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[8] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[9] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[10] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[11] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[12] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[13] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[14] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[15] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[16] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[17] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[18] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[19] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[20] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[21] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[22] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[23] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[24] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[25] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[26] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[27] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[28] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[29] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[30] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[31] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[32] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[33] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[34] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[35] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[36] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[37] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=50;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?68 :i%5==1?64 :i%5==2?120 :i%5==3?55 :50 ,++i);		
		STRINGS[38] = new String(chars).intern();
	}

	/**
	 * Not marked as an override. It hands back one fixed fragment and builds nothing.
	 */
	public String getSqlSuffix() {
		return STRINGS[7];
	}

	@Override
	public String getDefaultSchema() {
		return STRINGS[31];
	}

	/**
	 * Asks the database rather than the model. It runs a query naming the column and the table,
	 * then reads the auto-increment flag of the first result column from the result set metadata.
	 * Any SQLException leaves the answer false and stores its code and message in the inherited
	 * error fields.
	 */
	@Override
	public boolean isAutoIncrement(TableDefinition pModel, ColumnDefinition pCol) {
		Statement stmt = null;
		ResultSet rset;
		boolean auto = false;
		StringBuffer sql = new StringBuffer();
		sql.append(STRINGS[38]).append(pCol.getSqlName(true,this))
				.append(STRINGS[4]).append(pModel.getSqlName(true,this)).append(STRINGS[37]);

		try {
			// Only the statement is closed. Under JDBC, closing a Statement also closes its
			// current ResultSet, which is how rset is released.
			stmt = connection.createStatement();
			rset = stmt.executeQuery(sql.toString());
			ResultSetMetaData meta = rset.getMetaData();
			auto = meta.isAutoIncrement(1);
		} catch (SQLException e) {
			sqlErrorCode = e.getErrorCode();
			sqlErrorMsg = e.getLocalizedMessage();
		} finally {
			// stmt is still null when createStatement itself failed, hence the check. A failure
			// while closing overwrites any error already recorded by the query.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					sqlErrorCode = e.getErrorCode();
					sqlErrorMsg = e.getLocalizedMessage();
				}
			}
		}

		return auto;
	}

	/**
	 * Returns a one-element array: the table statement with all key clauses appended. Column
	 * definitions go into sqlTable, each followed by the STRINGS[3] separator. Key clauses go into
	 * sqlKey in the iteration order of the column map.
	 */
	@Override
	public String[] buildCreateStatements(TableDefinition pModel) {
		StringBuffer sqlTable = new StringBuffer(STRINGS[34]);
		sqlTable.append(pModel.getSqlName(true,this)).append("");
		StringBuffer sqlKey = new StringBuffer();
		// pos allows only one STRINGS[32] clause. For columns A primary, B primary and C unique, A
		// gets STRINGS[32] while B and C get STRINGS[36]. With no primary key in the model, the
		// first unique column takes STRINGS[32] instead.
		int pos = 0;
		Collection<ColumnDefinition> cols = pModel
				.getColumns().values();
		for (ColumnDefinition col : cols) {
			// A composite key column has no definition of its own and only contributes a key
			// clause further down.
			if (!col.isCompositeKey()) {
				sqlTable.append(buildColumnDefinition(pModel, col));
				sqlTable.append(STRINGS[3]);
			}
			if (col.isPrimaryKey()) {
				if (pos == 0) {
					sqlKey.append(STRINGS[32]);
					pos++;
				} else {
					sqlKey.append(STRINGS[36]);
				}
			} else if (col.isUniqueKey()) {
				if (pos == 0 && !pModel.hasPrimaryKey()) {
					sqlKey.append(STRINGS[32]);
					pos++;
				} else {
					sqlKey.append(STRINGS[36]);
				}
			} else if (col.getKeyType() == 1) {
				sqlKey.append(STRINGS[36]);
			} else if (col.getKeyType() == 2) {
				sqlKey.append(STRINGS[35]);
			}
			// A composite key writes its own name, then the names of its components, taken from
			// the keys of getComponents() in map order and separated by STRINGS[3].
			if (col.isCompositeKey()) {
				sqlKey.append(col.getSqlName(true,this)).append("");
				Iterator<String> linked = col.getComponents().keySet()
						.iterator();
				int i = 0;
				while (linked.hasNext()) {
					if (i > 0) {
						sqlKey.append(STRINGS[3]);
					}
					sqlKey.append(linked.next());
					i++;
				}
				sqlKey.append("");
			} else if (col.isKey() || col.isPrimaryKey()) {
				sqlKey.append("").append(col.getSqlName(true,this));
				int dbType = col.getType();
				// long text columns are indexed on a prefix of their size
				if ((dbType == 2 || dbType == 39)
						&& col.getSize() > 256) {
					sqlKey.append("").append(col.getSize())
							.append(STRINGS[33]);
				} else {
					sqlKey.append("");
				}
			}
		}

		// If the trimmed table text ends with ',', exactly one such character is dropped before
		// the trimmed key clauses are appended.
		String sqlTab = sqlTable.toString().trim();
		if (sqlTab.lastIndexOf(',') == sqlTab.length() - 1) {
			sqlTab = sqlTab.substring(0, sqlTab.length() - 1);
		}
		sqlTab += sqlKey.toString().trim();

		return new String[] { sqlTab + "" };
	}

	/**
	 * Writes the quoted name, a space, then a type fragment chosen by the numeric column type. An
	 * unknown type appends nothing after the space. Several codes share a fragment: 5 and 35, 4
	 * and 37, 7 and 41, 29 and 40. After the type comes either a default clause or the not-null
	 * fragment, never both.
	 */
	@Override
	public String buildColumnDefinition(TableDefinition pModel, ColumnDefinition pCol) {
		// false when the column type takes no default value clause
		boolean complete = true;
		StringBuffer colSQL = new StringBuffer("");
		colSQL.append(pCol.getSqlName(true,this)).append(" ");

		switch (pCol.getType()) {
		case 2:
		case 39:
			// For a size of 80, the text is STRINGS[23] followed by 80. For 300, it is the fixed
			// STRINGS[9] fragment with no size.
			int length = pCol.getSize();
			if (length > 256) {
				colSQL.append(STRINGS[9]);
				complete = false;
			} else {
				colSQL.append(STRINGS[23]).append(length).append("");
			}
			break;
		case 3:
			colSQL.append(STRINGS[21]);
			break;
		case 4:
			colSQL.append(STRINGS[18]);
			break;
		case 5:
			colSQL.append(STRINGS[16]);
			break;
		case 6:
			colSQL.append(STRINGS[12]);
			break;
		case 7:
		case 41:
			colSQL.append(STRINGS[20]);
			break;
		case 9:
			colSQL.append(STRINGS[15]);
			break;
		case 11:
			colSQL.append(STRINGS[13]);
			break;
		case 12:
			colSQL.append(STRINGS[10]);
			break;
		case 14:
			colSQL.append(STRINGS[14]);
			break;
		case 17:
			colSQL.append(STRINGS[26]);
			break;
		case 24:
			colSQL.append(STRINGS[8]);
			complete = false;
			break;
		case 25:
			colSQL.append(STRINGS[17]);
			break;
		case 26:
			colSQL.append(STRINGS[11]);
			break;
		case 27:
			colSQL.append(STRINGS[24]);
			break;
		case 28:
			// Type 28 uses the same sized fragment as short text but has no 256 limit, so it keeps
			// its default clause at any size.
			colSQL.append(STRINGS[23]).append(pCol.getSize())
					.append("");
			break;
		case 29:
		case 40:
			colSQL.append(STRINGS[27]);
			break;
		case 30:
			colSQL.append(STRINGS[28]);
			break;
		case 34:
			colSQL.append(STRINGS[29]);
			break;
		case 35:
			colSQL.append(STRINGS[16]);
			break;
		case 36:
			colSQL.append(STRINGS[30]);
			break;
		case 37:
			colSQL.append(STRINGS[18]);
			break;
		case 38:
			colSQL.append(STRINGS[25]);
			complete = false;
			break;
		default:
			break;
		}

		// A non-null default wins over not-null. A column with both only gets the default clause,
		// unless its type cleared complete.
		if (pCol.getDefaultValue() != null && complete) {
			colSQL.append(STRINGS[19]).append(
					formatValue(pCol, pCol.getDefaultValue(), 0));
		} else if (pCol.isNotNull()) {
			colSQL.append(STRINGS[22]);
		}

		return colSQL.toString();
	}

	/**
	 * Prepends one fixed fragment and returns the name otherwise unchanged.
	 */
	@Override
	public String quoteIdentifier(String pName) {
		return STRINGS[6] + pName;
	}

	/**
	 * Joins a fragment, the index name, a fragment, the table name, and then the caller's column
	 * list and ordering exactly as given. pColumns and pOrdering must therefore carry their own
	 * punctuation. A negative pTblType omits the trailing part, while 0 or more appends STRINGS[5]
	 * and the number.
	 */
	@Override
	public String buildCreateIndex(String pName, String pTableName, String pColumns, String pOrdering, int pTblType) {
		StringBuffer sql = new StringBuffer("");

		sql.append(STRINGS[2]).append(pName)
				.append(STRINGS[4]).append(pTableName)
				.append(pColumns).append(pOrdering);
		if (pTblType > -1) {
			sql.append(STRINGS[5]).append(pTblType);
		}

		return sql.toString();
	}

	/**
	 * Same prefix as buildCreateIndex, but the suffix always holds both bounds. For lengths 4 and
	 * 32 it appends STRINGS[5], 4, STRINGS[3], 32.
	 */
	@Override
	public String buildCreateIndexWithSize(String pName, String pTableName, String pColumns, String pOrdering, long pMinLength, long pMaxLength, String pLength, boolean pMinElements) {
		StringBuffer sql = new StringBuffer("");
		sql.append(STRINGS[2]).append(pName)
				.append(STRINGS[4]).append(pTableName)
				.append(pColumns).append(pOrdering).append(STRINGS[5])
				.append(pMinLength).append(STRINGS[3]).append(pMaxLength);
		return sql.toString();
	}

	/**
	 * A positive length is attached to the table name before the parent check runs, and the parent
	 * still receives the length itself. With length 10, it gets the name plus STRINGS[5] plus 10,
	 * along with 10.
	 */
	@Override
	public boolean buildFragmentCheck(String pTableName, int pLength) {
		if (pLength > 0) {
			pTableName += STRINGS[5] + pLength;
		}
		return super.buildFragmentCheck(pTableName, pLength);
	}

	@Override
	public boolean isCaseSensitive() {
		return true;
	}

	/**
	 * Translates the vendor code stored by the last failed call into this layer's codes: 1054 to
	 * 3, 1062 to 1 and 1146 to 70018. Any other value, 0 included, becomes 99.
	 */
	@Override
	public int getLastErrorCode() {
		switch (sqlErrorCode) {
		case 1054:
			return 3;
		case 1062:
			return 1;
		case 1146:
			return 70018;
		default:
			return 99;
		}
	}

	/**
	 * Runs a query built from the column and table names and returns the first column of its first
	 * row as a long. A query that returns no rows gives 0, and a failed query keeps the initial -1
	 * with the error recorded.
	 */
	@Override
	public long countRows(TableDefinition pModel, ColumnDefinition pCol) {
		Statement stmt = null;
		ResultSet rs = null;
		long nb = -1;
		StringBuffer sql = new StringBuffer();

		sql.append(STRINGS[1])
				.append(pCol.getSqlName(true,this))
				.append(STRINGS[0]).append(pModel.getSqlName(true,this));

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql.toString());
			if (rs.next()) {
				nb = rs.getLong(1);
			} else {
				nb = 0;
			}
		} catch (SQLException e) {
			sqlErrorCode = e.getErrorCode();
			sqlErrorMsg = e.getLocalizedMessage();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					sqlErrorCode = e.getErrorCode();
					sqlErrorMsg = e.getLocalizedMessage();
					// a statement that cannot be closed yields the error count
					return -1;
				}
			}
		}

		return nb;
	}

}
