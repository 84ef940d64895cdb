/*
 * Supplies the MySQL side of the database feature. It builds jdbc:mysql URLs from a connection's
 * server and per-mode database name, and it treats that database name as the default schema.
 * processOperation acts only on prepareDatabase, which truncates every base table in that schema,
 * and it returns null in all cases.
 */
package org.bravania.feature.mysql_database;

import com.mysql.jdbc.Driver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.bravania.feature.database.BaseDatabaseImplemenation;
import org.bravania.feature.database.DatabaseConnection;
import org.bravania.feature.database.DatabaseImplementation;
import org.bravania.parser.ETLTestValueObject;

public class MySQLDatabaseImplementation extends BaseDatabaseImplemenation {

  @Override
  public DatabaseImplementation.data_format getDataFormatForExtract(
      ETLTestValueObject operands) {
    return null;
  }

  @Override
  public DatabaseImplementation.database_state getDatabaseState(
      DatabaseConnection databaseConnection, String mode) {
    return DatabaseImplementation.database_state.fail;
  }

  @Override
  public String getImplementationId() {
    return "mysql";
  }

  @Override
  public Object processOperation(DatabaseImplementation.operation op,
      DatabaseImplementation.OperationRequest request)
      throws UnsupportedOperationException {
    switch (op) {
    // Any other operation skips the switch and gets null.
    case prepareDatabase:
      DatabaseImplementation.PrepareRequest prepReq = request
          .getPrepareRequest();
      try {
        Connection conn = this.getConnection(prepReq.getConnection(),
            prepReq.getMode());
        Statement st = conn.createStatement();
        // A second statement queues the truncates, so the result set being read from st stays open
        // while rows are walked.
        Statement trunc_st = conn.createStatement();
        // Locate the tables of the connection's database and truncate them
        ResultSet rs = st
            .executeQuery("SELECT TABLE_SCHEMA, TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_SCHEMA != 'SYSTEM_LOBS'");
        String schema = getDefaultSchema(prepReq.getConnection(), prepReq.getMode());
        while (rs.next()) {
          // The query spans all schemas, so filtering happens here: with database "shop",
          // shop.orders is truncated and other.orders is skipped.
          if (schema.equals(rs.getString(1)))
            trunc_st.addBatch("TRUNCATE TABLE " + rs.getString(1) + "."
                + rs.getString(2));
        }
        st.close();
        // The batch runs once, after reading ends; if no table matched, the batch is empty.
        trunc_st.executeBatch();
        trunc_st.close();

      } catch (Exception e) {
        // Any SQL or connection failure is rethrown unchecked, with the original as cause.
        throw new RuntimeException("Error preparing database", e);
      }
      break;
    }
    return null;
  }

  @Override
  protected String getJdbcUrl(DatabaseConnection dc, String mode, int id) {
    return "jdbc:mysql://" + dc.getServerName() + "/"
        + dc.getDatabaseName(mode);
  }

  /*
   * (non-Javadoc)
   *
   * @see org.bravania.feature.database.BaseDatabaseImplemenation#getJdbcDriverClass
   * ()
   */
  @Override
  protected Class getJdbcDriverClass() {
    return Driver.class;
  }

  /*
   * (non-Javadoc)
   *
   * @see org.bravania.feature.database.DatabaseImplementation#getDefaultSchema
   * (org.bravania.feature.database.DatabaseConnection, java.lang.String)
   */
  @Override
  public String getDefaultSchema(DatabaseConnection databaseConnection,
      String mode) {
    // prepareDatabase relies on this value to pick which schema's tables it empties.
    return databaseConnection.getDatabaseName(mode);
  }
}
