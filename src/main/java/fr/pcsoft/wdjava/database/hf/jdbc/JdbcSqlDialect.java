/*
 * Produces the SQL text this JDBC dialect sends to a connection, covering table and column
 * creation, index creation, foreign key references, identifier quoting, value wrapping and a row
 * count query. Every SQL keyword or punctuation piece comes from the static sqlFragments table by
 * index, and the builders concatenate those fragments with caller-supplied names, sizes and
 * values. buildCreateStatements calls buildColumnDefinition for each non-composite column and
 * places any extra per-column statements after the table statement. initConnection uses the
 * inherited connection setup and then lowers the isolation level when the driver allows it.
 * countRows runs its query on that inherited connection.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;
import fr.pcsoft.wdjava.database.hf.requete.parsing.JdbcSqlParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class JdbcSqlDialect extends JdbcAccess implements SqlDialect 
{
  /**
   * Format pattern used by quoteIdentifier; StringUtils.format receives the unquoted name and the
   * original word as its two arguments.
   */
  private static final String escapeTemplate = unscramble(toScrambledChars(""));
  /**
   * Fragments are only ever referenced by index in this class, so inserting or reordering an entry
   * changes the meaning of every later index. Each entry is decoded once at class load.
   */
  private static final String[] sqlFragments = {
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
                    unscramble(toScrambledChars("")),
  };

  /**
   * Surrounds value with a leading and a trailing fragment chosen by type code, for example type
   * 14 gives fragment 33, then value, then fragment 29. Only codes 11, 14 and 34 are handled; any
   * other code returns an empty string rather than the bare value.
   */
  public static String wrapValue(String value,int type)
  {
    StringBuffer wrapped = new StringBuffer();
    switch(type)
    {
      case 11:
        wrapped.append(sqlFragments[30]).append(value).append(sqlFragments[28]);
        break;
      case 14:
        wrapped.append(sqlFragments[33]).append(value).append(sqlFragments[29]);
        break;
      case 34:
        wrapped.append(sqlFragments[31]).append(value).append(sqlFragments[32]);
        break;
      default:
        break;
    }
    return wrapped.toString();
  }

  // Decodes a scrambled constant with a repeating 5-character XOR key
  private static String unscramble(char[] chars)
  {
    int length = chars.length;
    for(int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      // The key cycles with the character position, so index 7 takes the case-2 key because 7 % 5
      // = 2.
      switch(i % 5)
      {
        case 0:
          key = 87;
          break;
        case 1:
          key = 68;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 85;
          break;
      }
      // The array passed in is overwritten in place, so each call needs its own array;
      // toScrambledChars supplies a fresh one from toCharArray.
      chars[i] = (char) (key ^ c);
    }
    // Interning lets equal decoded strings share the pooled instance.
    return new String(chars).intern();
  }

  private static char[] toScrambledChars(String str)
  {
    char[] chars = str.toCharArray();
    // Only a one-character literal gets this extra XOR with 0x55, which unscramble then combines
    // with its position-0 key.
    if(chars.length == 1)
    {
      chars[0] ^= 0x55;
    }
    return chars;
  }

  @Override
  protected Object readTimestamp(ColumnDefinition field,ResultSet rset,int idColumn) throws SQLException
  {
    // Reads the value straight from the driver by column index; the column definition plays no
    // part.
    return rset.getTimestamp(idColumn);
  }

  @Override
  public String typeName(int type)
  {
    String strType;
    // Codes 50 and 51 share fragment 26, codes 54 and 55 share fragment 27, and every other code
    // falls back to the inherited mapping.
    switch(type)
    {
      case 50:
      case 51:
        strType = sqlFragments[26];
        break;
      case 54:
      case 55:
        strType = sqlFragments[27];
        break;
      default:
        strType = super.typeName(type);
    }
    return strType;
  }
  
  @Override
  public String buildForeignKeyRef(String tableName,String columnName)
  {
    // Built as fragment 41, column, 40, table, 38, column, 39, so the column name appears once
    // before and once after the table name.
    return new StringBuffer(sqlFragments[41]).append(columnName).append(sqlFragments[40]).append(tableName).append(sqlFragments[38]).append(columnName).append(sqlFragments[39]).toString();
  }
  
  
  @Override
  public String buildCreateIndex(String indexName,String tableName,String descColumns,String configuration,int idColumn)
  {
  
    //////////////////////////////////////////////////////////
    // FR : création du SQL
    StringBuffer sql = new StringBuffer("");
    // A non-negative idColumn is appended as a number after fragment 1; -1 or lower selects
    // fragment 2 with no number.
    if(idColumn > -1)
    {
      sql.append(sqlFragments[1]).append(idColumn);
    }
    else
    {
      sql.append(sqlFragments[2]);
    }
    // descColumns and configuration are appended verbatim, so any separators or brackets they need
    // must already be in them.
    sql.append(indexName).append(sqlFragments[0]).append(tableName).append(descColumns).append(configuration);
    return sql.toString();
    
  }
  @Override
  public String buildCreateIndexWithSize(String indexName,String tableName,String descColumns,String configuration,long size,long idColumn,String versionBase,boolean stocke)
  {
    String sql = "";
    /////////////////////////////////////////////////////////////
    // FR : seuls les index de taille nulle sont générés
    if(size == 0)
    {
      // idColumn is narrowed from long to int; any nonzero size leaves the result empty, so the
      // caller receives no statement.
      sql = buildCreateIndex(indexName,tableName,descColumns,configuration,(int)idColumn);
    }
    return sql;
  }

  @Override
  public String getSqlSuffix()
  {
    return sqlFragments[35];
  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }
  @Override
  public boolean isAutoIncrement(TableDefinition table, ColumnDefinition field)
  {
    // Returns false for every table and column, independently of field.isAutoIncrement(), which
    // buildColumnDefinition consults instead.
    return false;
  }

  @Override
  public boolean initConnection(String strConnection,String utilisateur,String motDePasse,String base,String context)
  {
    
    // The isolation change below runs only after the inherited connection setup reports success.
    boolean connect = super.initConnection(strConnection,utilisateur,motDePasse,base,context);
    if(connect)
    {
      try
      {
        // Read-uncommitted is requested only when the driver metadata lists it as supported, so
        // other drivers keep their default level.
        if(connection != null && connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
        {
          connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
      }
      catch(SQLException e)
      {
        // A failure here is reported through WDErreurManager but does not change the returned
        // value, so the caller still sees a successful connection.
        WDErreurManager.signalError(MessageResources.getMessage(sqlFragments[3],strConnection,base)
                                     +"\n"+MessageResources.getMessage(sqlFragments[4],base 
                                                               ,String.valueOf(e.getErrorCode())
                                                               ,e.getMessage()));
      }
    }
    
    return connect;
  }

  @Override
  public boolean execute(String sqlRequest,Object[] parameters)
  {
    
    return super.execute(sqlRequest,parameters);
    
  }
  @Override
  public String[] buildCreateStatements(TableDefinition table)
  {
      
    ArrayList<String> listRequestsStatements = new ArrayList<String>();
      
    /////////////////////////////////////////////////////////////////
    // FR : Création de la requête de création de la table elle-même
    StringBuffer cmdCreatTable = new StringBuffer(sqlFragments[5]);
    cmdCreatTable.append(table.getSqlName(true,this)).append("");
    ColumnDefinition field;
    Collection<ColumnDefinition> listFields = table.getColumns().values();
    Iterator<ColumnDefinition> itFields = listFields.iterator();
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // FR : Parcours des champs de la table et génération de la requête de création ainsi que des requêtes associées éventuelles
    while(itFields.hasNext())
    {
      field = itFields.next();
      // Composite-key columns get no column definition but can still produce an associated
      // statement below.
      if(!field.isCompositeKey())
      {
        cmdCreatTable.append(buildColumnDefinition(table,field));
        // The separator fragment follows every column, including the last one, which is why the
        // text is trimmed after the loop.
        cmdCreatTable.append(sqlFragments[6]);
      }
      String str = buildAssociatedStatement(table,field); // fr - commande eventuelle associée à une colonne
      
      // Null or empty associated statements are dropped, so the result holds only non-empty
      // commands.
      if(str != null && !str.equals(""))
      {
        listRequestsStatements.add(str);
      }
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // FR : Formatage de la requête de création de table en supprimant éventuellement une virgule en trop à la fin
    String mainCreat = cmdCreatTable.toString().trim();
    int virguleEnov = mainCreat.lastIndexOf(',');
    // Only a comma in the final position is removed, and only one; a comma anywhere else in the
    // statement is kept.
    if(virguleEnov == mainCreat.length()-1)
    {
      mainCreat = mainCreat.substring(0,mainCreat.length()-1);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // FR : Mise en 1ere position de la requête de création de la table elle-même
    listRequestsStatements.add(0,mainCreat+"");
    listRequestsStatements.trimToSize();

    String[] sqlCommands=new String[listRequestsStatements.size()];
    int sqlCmd=0;
    // Copies the list into the array in order, keeping the table statement at index 0.
    for (Iterator<String> it = listRequestsStatements.iterator(); it.hasNext(); sqlCmd++) 
    {
        sqlCommands[sqlCmd]=it.next();
    }
    return sqlCommands;
  }
  
  @Override
  public SqlParser createParser()
  {
    // Each call returns a new parser bound to this dialect.
    return new JdbcSqlParser(this);
  }

  @Override
  public String buildColumnDefinition(TableDefinition table, ColumnDefinition field)
  {

    ////////////////////////////////////////////////////
    // FR : Initialisation du buffer de construction
    StringBuffer creatField = new StringBuffer("");
    
    // The column text starts with the quoted SQL name and a space, followed by the type text
    // chosen from field.getType().
    creatField.append(field.getSqlName(true,this)).append(" ");
    
    // Only codes 2, 39 and 28 append field.getSize() after their fragment. Several codes share a
    // fragment, for example 11, 14 and 34 all use fragment 9. An unlisted code adds no type text,
    // leaving just the name.
    switch(field.getType())
    {
      case 2:
      case 39:
        creatField.append(sqlFragments[10]).append(field.getSize()).append("");
        break;
      case 3:
        creatField.append(sqlFragments[15]);
        break;
      case 4:
        creatField.append(sqlFragments[20]);
        break;
      case 5:
        creatField.append(sqlFragments[22]);
        break;
      case 6:
        creatField.append(sqlFragments[11]);
        break;
      case 7:
      case 41:
        creatField.append(sqlFragments[24]);
        break;
      case 9:
        creatField.append(sqlFragments[15]);
        break;
      case 11:
        creatField.append(sqlFragments[9]);
        break;
      case 12:
        creatField.append(sqlFragments[25]);
        break;
      case 14:
        creatField.append(sqlFragments[9]);
        break;
      case 17:
        creatField.append(sqlFragments[14]);
        break;
      case 24:
        creatField.append(sqlFragments[23]);
        break;
      case 25:
        creatField.append(sqlFragments[13]);
        break;
      case 26:
        creatField.append(sqlFragments[22]);
        break;
      case 27:
        creatField.append(sqlFragments[13]);
        break;
      case 28:
        creatField.append(sqlFragments[8]).append(field.getSize()).append("");
        break;
      case 29:
      case 40:
        creatField.append(sqlFragments[19]);
        break;
      case 30:
        creatField.append(sqlFragments[16]);
        break;
      case 34:
        creatField.append(sqlFragments[9]);
        break;
      case 35:
        creatField.append(sqlFragments[13]);
        break;
      case 36:
        creatField.append(sqlFragments[21]);
        break;
      case 37:
        creatField.append(sqlFragments[17]);
        break;
      case 38:
        creatField.append(sqlFragments[7]);
        break;
      default:
        break;
    }
    
    // The default clause formats the value through formatValue with mode 0 and is skipped when the
    // value is null or the field marks its default as ignored.
    if(field.getDefaultValue() != null && !field.isDefaultIgnored())
    {
      creatField.append(sqlFragments[18]).append(formatValue(field,field.getDefaultValue(),0));
    }
    
    // Auto-increment columns never receive the not-null fragment, even when they are marked not
    // null.
    if(field.isNotNull() && !field.isAutoIncrement())
    {
      creatField.append(sqlFragments[12]);
    }
    
    return creatField.toString();
  }

  @Override
  public String quoteIdentifier(String word)
  {
    String quoteHF = getQuoteCharacter();
    String cleanString = word;
    // The outer quote characters are stripped only when word both starts and ends with the quote
    // and is longer than one character. With a quote of " the word "name" becomes name, while a
    // lone " is left unchanged.
    if(quoteHF != null && !quoteHF.equals("") && word.startsWith(quoteHF) && word.endsWith(quoteHF) && word.length() > 1)
    {
      cleanString = word.substring(1,word.length()-1);
    }
    return StringUtils.format(escapeTemplate,new String[] {cleanString,word});
  }

  @Override
  public Object getNullValue()
  {
    return null;
  }
  @Override
  public boolean isCaseSensitive()
  {
    return false;
  }
  @Override
  public long countRows(TableDefinition table, ColumnDefinition uniqueKey)
  {

    //////////////////////////////////////////////////////////
    // FR : Exécution de la requête de comptage via SQL
    Statement instruction = null;
    ResultSet curseur = null;
    // -1 remains the result when the query fails, so a failure can be told apart from an empty
    // table, which yields 0.
    long nbRecords = -1;

    try
    {
      StringBuffer sqlCmd = new StringBuffer();
      // The query wraps the quoted unique key column with fragments 37 and 36, then adds the
      // quoted table name.
      sqlCmd.append(sqlFragments[37]).append(uniqueKey.getSqlName(true,this)).append(sqlFragments[36]).append(table.getSqlName(true,this));
      
      instruction = connection.createStatement();
      instruction.executeQuery(sqlCmd.toString());
      curseur = instruction.getResultSet();
      // A result with no row is counted as 0 records.
      if(curseur.next())
      {
        nbRecords = instruction.getResultSet().getLong(1);
      }
      else
      {
        nbRecords = 0;
      }
    }
    catch(SQLException e)
    {
      // Errors are stored in sqlErrorCode and sqlErrorMsg instead of being thrown, and nbRecords
      // keeps -1.
      sqlErrorCode = e.getErrorCode();
      sqlErrorMsg = e.getLocalizedMessage();
    }
    finally
    {
      if(instruction != null)
      {
        try
        {
          // Under JDBC, closing the statement also closes its result set. A failed close returns
          // -1 from inside finally, which overrides any count already read.
          instruction.close();
        }
        catch(SQLException exc)
        {
          sqlErrorCode = exc.getErrorCode();
          sqlErrorMsg = exc.getLocalizedMessage();
          // FR : un échec de fermeture rend le résultat invalide
          return -1;
        }
      }
    }
    
    
    return nbRecords;
  }

  public String getDefaultSchema()
  {
    // Fragment 34 is returned as the default schema on every call, whatever the connection.
    return sqlFragments[34];
  }

  @Override
  public int getLastErrorCode()
  {
    return 0;
  }

}
