/*
 * Supplies a dialect where only index creation, the key clause and two fixed fragments produce
 * text. The other overrides return constants (null, false or 0) without touching the connection,
 * so callers must be ready for null from buildCreateStatements, buildColumnDefinition,
 * quoteIdentifier and buildCreateIndexWithSize. Its STRINGS table is filled once at class load.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

import java.util.Iterator;

public class MinimalSqlDialect extends JdbcSqlDialect implements
		SqlDialect {
	private static final String[] STRINGS = new String[6];

	static {
		char[] chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[0] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[1] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[2] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[3] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[4] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=69;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?6 :i%5==1?68 :i%5==2?6 :i%5==3?110 :69 ,++i);		
		STRINGS[5] = new String(chars).intern();
	}

	/**
	 * The table type is always written, negative values included, and a closing fragment follows
	 * it.
	 */
	@Override
	public String buildCreateIndex(String pName, String pTableName, String pColumns, String pOrdering, int pTblType) {
		StringBuffer sql = new StringBuffer("");
		sql.append(STRINGS[3]).append(pName).append(STRINGS[0]).append(pTableName)
				.append(pColumns).append(pOrdering).append(STRINGS[1]).append(pTblType)
				.append(STRINGS[2]);
		return sql.toString();
	}

	/**
	 * Lists every column name of the model after a leading space, as keys of getColumns() in map
	 * order, whatever the key status of the column. pos only tells whether a separator is due
	 * before the next name.
	 */
	@Override
	public String buildKeyClause(TableDefinition pModel) {
		StringBuffer sql = new StringBuffer(" ");
		int pos = 0;
		Iterator<String> cols = pModel.getColumns().keySet().iterator();
		while (cols.hasNext()) {
			if (pos > 0) {
				sql.append("");
			}
			sql.append("").append(cols.next()).append("");
			pos++;
		}
		return sql.toString();
	}

	public String getSqlSuffix() {
		return STRINGS[4];
	}

	@Override
	public String getDefaultSchema() {
		return STRINGS[5];
	}

	/**
	 * Answers without any query: never auto-increment.
	 */
	@Override
	public boolean isAutoIncrement(TableDefinition pModel, ColumnDefinition pCol) {
		return false;
	}

	@Override
	public String[] buildCreateStatements(TableDefinition pModel) {
		return null;
	}


	@Override
	public String buildColumnDefinition(TableDefinition pModel, ColumnDefinition pCol) {
		return null;
	}

	@Override
	public String quoteIdentifier(String pName) {
		return null;
	}

	@Override
	public String buildCreateIndexWithSize(String pName, String pTableName,
			String pColumns, String pOrdering, long pMinLength,
			long pMaxLength, String pLength, boolean pMinElements) {
		return null;
	}

	/**
	 * Reports zero rows without querying, which is the same value a real empty table would give.
	 */
	@Override
	public long countRows(TableDefinition pModel, ColumnDefinition pCol) {
		return 0;
	}

	@Override
	public boolean isCaseSensitive() {
		return false;
	}

	@Override
	public int getLastErrorCode() {
		// No error is ever recorded here, so the code is always 0.
		return 0;
	}

}
