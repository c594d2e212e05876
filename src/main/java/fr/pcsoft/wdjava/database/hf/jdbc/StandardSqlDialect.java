/*
 * Implements a dialect that delegates SQL generation to static SqlBuilder helpers: create
 * statements, column definitions, index and range clauses, identifier prefixing and value
 * conversion. The auto-increment and row-count queries run here against the inherited connection.
 * initConnection turns the resource and destination into a JDBC address and a database name before
 * handing them to the parent. mapErrorCode classifies failures from the message text, while
 * getLastErrorCode returns the stored code as is.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;
import fr.pcsoft.wdjava.database.hf.sql.SqlBuilder;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class StandardSqlDialect extends JdbcSqlDialect implements
		SqlDialect {
	private static final String[] STRINGS = new String[12];

	static {
		char[] chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[0] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[1] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[2] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[3] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[4] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[5] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[6] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[7] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[8] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[9] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[10] = new String(chars).intern();
		chars = "".toCharArray();
		if (chars.length==1) chars[0]^=40;
		for (int i=0,count=chars.length;i<count;chars[i]^=i%5==0?11 :i%5==1?123 :i%5==2?94 :i%5==3?60 :40 ,++i);		
		STRINGS[11] = new String(chars).intern();
	}

	@Override
	protected int mapErrorCode(SQLException pE) {
		String str = pE.getMessage().toLowerCase();
		if (str.startsWith(STRINGS[6])) {
			return 70018;
		} else if (str.indexOf(STRINGS[7]) >= 0) {
			return 1;
		}
		return 99;
	}

	@Override
	public Object convertValue(Object pValue, int pType) {
		return SqlBuilder.convertValue(pValue, pType);
	}

	@Override
	public String buildCreateIndex(String pName, String pTableName,
			String pColumns, String pOrdering, int pTblType) {
		return SqlBuilder.buildIndexClause(pName, pTableName, pColumns, pOrdering, pTblType);
	}

	@Override
	public String buildCreateIndexWithSize(String pName, String pTableName,
			String pColumns, String pOrdering, long pMinLength,
			long pMaxLength, String pLength, boolean pMinElements) {
		return SqlBuilder.buildRangeClause(pName, pTableName, pColumns, pOrdering, pMinLength, pMaxLength, pLength, pMinElements);
	}

	@Override
	public String getDefaultSchema() {
		return STRINGS[3];
	}

	/**
	 * Same query-and-metadata approach as the extended dialect, with this class's own fragments. A
	 * failure leaves false and records the error.
	 */
	@Override
	public boolean isAutoIncrement(TableDefinition pModel, ColumnDefinition pCol) {
		Statement stmt = null;
		ResultSet rset = null;
		boolean auto = false;
		StringBuffer sql = new StringBuffer();
		sql.append(STRINGS[2]).append(pCol.getSqlName(true, this))
				.append(STRINGS[0]).append(pModel.getSqlName(true, this)).append(STRINGS[1]);

		try {
			stmt = connection.createStatement();
			rset = stmt.executeQuery(sql.toString());
			ResultSetMetaData meta = rset.getMetaData();
			auto = meta.isAutoIncrement(1);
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
				}
			}
		}

		return auto;
	}

	/**
	 * With an empty resource, the destination defaults to the application name plus STRINGS[11]. A
	 * destination with no '.' gains STRINGS[11] too, so "sales" gets it while "sales.db" is kept,
	 * and the address is STRINGS[10] plus that name. A resource not starting with STRINGS[9],
	 * ignoring case, is prefixed with STRINGS[10]. Any other resource is used as the address
	 * unchanged.
	 */
	@Override
	public boolean initConnection(String pResourceService, String pUser,
			String pPassword, String pDestination, String pOptions) {
		String jdbc;
		String dbName;

		if (pResourceService.equals("")) {
			if (pDestination.equals("")) {
				pDestination = WDProjet.getInstance().getNomApplication()
						+ STRINGS[11];
			}
			if (pDestination.indexOf('.') == -1) {
				pDestination += STRINGS[11];
			}
			jdbc = STRINGS[10] + pDestination;
			// In all three branches, the database name ends up being the destination as adjusted
			// above.
			dbName = pDestination;
		} else if (!pResourceService.toLowerCase().startsWith(STRINGS[9])) {
			jdbc = STRINGS[10] + pResourceService;
			dbName = pDestination;
		} else {
			dbName = pDestination;
			jdbc = pResourceService;
		}
		return super.initConnection(jdbc, pUser, pPassword, dbName, pOptions);
	}

	/**
	 * Fixed answers: batches are not supported and the connection is never read-only.
	 */
	@Override
	public boolean supportsBatch() {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public String[] buildCreateStatements(TableDefinition pModel) {
		return SqlBuilder.buildCreateStatements(pModel);
	}

	@Override
	public String buildColumnDefinition(TableDefinition pModel, ColumnDefinition pCol) {
		return SqlBuilder.buildColumnDefinition(pModel, pCol);
	}

	@Override
	public String quoteIdentifier(String pName) {
		return SqlBuilder.prefixKeyword(pName);
	}

	/**
	 * Returns the first column of the first row as a long, 0 when no row comes back, and -1 when
	 * the query fails. It also returns -1 when closing fails, even after a successful read.
	 */
	@Override
	public long countRows(TableDefinition pModel, ColumnDefinition pCol) {
		Statement stmt = null;
		ResultSet rs = null;
		long nb = -1;
		StringBuffer sql = new StringBuffer();

		sql.append(STRINGS[4])
				.append(pCol.getSqlName(true, this))
				.append(STRINGS[5]).append(pModel.getSqlName(true, this));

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

	@Override
	public boolean isCaseSensitive() {
		return true;
	}

	@Override
	public int getLastErrorCode() {
		// Unlike the extended dialect, it returns the stored vendor code without translating it.
		return sqlErrorCode;
	}

	@Override
	public String typeName(int pColType) {
		String dbType;
		switch (pColType) {
			case 42:
			case 44:
				dbType = STRINGS[8];
				break;
			default:
				dbType = super.typeName(pColType);
				break;
		}
		return dbType;
	}

}
