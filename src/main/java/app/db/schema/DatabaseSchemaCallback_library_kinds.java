// Library code once merged into DatabaseSchemaCallback: the WorkManager schema (kind 0), the open-helper
// delegate that androidx.work generates for its own WorkDatabase_Impl. The app never selects it (AppDb_Impl
// passes 1), and it reads WorkDatabase_Impl members that do not exist; kept here verbatim, out of the build.
package app.db.schema;

import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.c_2;
import com.example.videoplayer.data.appDb.AppDb_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import room.OpenHelperDelegate;
import room.RoomDb;
import room.SchemaValidationResult;
import room.SubtitleViewHolder;
import tableinfo.ColumnSchema;
import tableinfo.ForeignKeySchema;
import tableinfo.IndexSchema;
import tableinfo.TableSchema;

/**
 * An open-helper delegate whose hooks branch on the kind given at construction. Only kind 0 has
 * work here, so every void hook returns at once for any other kind. For kind 0, createAllTables
 * and dropAllTables cover the same seven tables, and onOpen wires the connection into the database
 * before its callbacks hear of it. onValidateSchema rebuilds in memory the schema that
 * createAllTables writes and compares it table by table with what the database holds, so a column,
 * key or index changed in one method must be changed in the other too.
 */
public final class DatabaseSchemaCallback extends OpenHelperDelegate {
    // 0 selects the WorkManager database schema, any other value the app's own database schema
    public final int kind;
    /**
     * The database the hooks act on. Kind 0 casts it to WorkDatabase_Impl in onCreate,
     * dropAllTables and onOpen, so any other database type makes those hooks throw
     * ClassCastException.
     */
    public final RoomDb database;

    /**
     * Passes version and 0 on to OpenHelperDelegate and keeps the schema kind and the database for
     * the hooks.
     */
    public DatabaseSchemaCallback(RoomDb database, int version, int schemaKind) {
        super(version, 0);
        this.kind = schemaKind;
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has these
     * tables and indices changes nothing and does not fail. Dependency and the other child tables
     * reference WorkSpec before it is created; this order works because SQLite checks a REFERENCES
     * clause only when rows change.
     */
    @Override
    public final void createAllTables(sqlite.SqlDatabase connection) {
        switch (kind) {
            case 0:
                // The pair is Dependency's primary key, so the same prerequisite link cannot be
                // stored twice. Both columns point at WorkSpec(id) with cascading update and
                // delete, so once foreign keys are on, deleting a WorkSpec row removes every
                // Dependency row that names it on either side.
                connection.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec has 25 columns keyed by the text id. Only input_merger_class_name,
                // required_network_type and content_uri_triggers may be null, and onValidateSchema
                // repeats that split column by column.
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // These index names and columns must equal the IndexSchema entries for WorkSpec in
                // onValidateSchema, or validation reports a mismatch.
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The pair key lets one spec carry many tags and one tag name many specs, while
                // each pairing is stored only once. WorkName below uses the same layout.
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // work_spec_id alone is the key here, so a spec has at most one system_id.
                // WorkProgress likewise keeps one progress blob per spec.
                connection.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                connection.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference has no foreign key, so its rows stay when WorkSpec rows are deleted;
                // long_value may be null.
                connection.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at one row under id 42, overwriting
                // the stored identity hash each time instead of adding a row.
                connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
        }
    }

    /**
     * Drops the seven tables that createAllTables makes, each with IF EXISTS so a table that is
     * already gone is skipped. room_master_table and the indices are not named, though SQLite
     * removes an index together with its table. Afterwards, when the database's callbacks list is
     * not null, each entry is cast to SubtitleViewHolder, so an entry of another type throws.
     */
    @Override
    public final void dropAllTables(sqlite.SqlDatabase doneWorker) {
        switch (kind) {
            case 0: {
                // Dependency is dropped before WorkSpec, the table its foreign keys point to.
                doneWorker.execSql("DROP TABLE IF EXISTS `Dependency`");
                doneWorker.execSql("DROP TABLE IF EXISTS `WorkSpec`");
                doneWorker.execSql("DROP TABLE IF EXISTS `WorkTag`");
                doneWorker.execSql("DROP TABLE IF EXISTS `SystemIdInfo`");
                doneWorker.execSql("DROP TABLE IF EXISTS `WorkName`");
                doneWorker.execSql("DROP TABLE IF EXISTS `WorkProgress`");
                doneWorker.execSql("DROP TABLE IF EXISTS `Preference`");
                RoomDb workDb = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.t;
                List callbacks = workDb.callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((SubtitleViewHolder) workDb.callbacks.get(i)).getClass();
                    }
                }
                return;
            }
        }
    }

    /**
     * Makes no schema change of its own. For kind 0 it only walks the database's callbacks list
     * and casts each entry to SubtitleViewHolder; a null list skips the walk.
     */
    @Override
    public final void onCreate(sqlite.SqlDatabase databaseConnection) {
        switch (kind) {
            case 0: {
                RoomDb workDb = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.t;
                List callbacks = workDb.callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((SubtitleViewHolder) workDb.callbacks.get(i)).getClass();
                    }
                }
                return;
            }
        }
    }

    /**
     * The order matters. The connection is stored on the database first. Foreign keys are then
     * switched on for it, because SQLite leaves them off on each new connection and the cascading
     * clauses above would otherwise do nothing. The invalidation tracker is set up next. Only then
     * does each callback's onOpen get the connection, in list order, so the callbacks already see
     * foreign keys enabled.
     */
    @Override
    public final void onOpen(sqlite.SqlDatabase databaseConnection) {
        switch (kind) {
            case 0: {
                ((WorkDatabase_Impl) this.database).database = databaseConnection;
                databaseConnection.execSql("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).initInvalidationTracker(databaseConnection);
                List callbacks = ((WorkDatabase_Impl) this.database).callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((SubtitleViewHolder) ((WorkDatabase_Impl) this.database).callbacks.get(i)).onOpen(databaseConnection);
                    }
                }
                return;
            }
        }
    }

    /**
     * Nothing runs before a migration, for any kind.
     */
    @Override
    public final void onPreMigrate() {
    }

    /**
     * After a migration, kind 0 hands the connection to c_2.I; other kinds do nothing.
     */
    @Override
    public final void onPostMigrate(sqlite.SqlDatabase db) {
        switch (kind) {
            case 0:
                c_2.I(db);
                return;
        }
    }

    /**
     * Checks the tables in a fixed order: Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName,
     * WorkProgress, Preference. Each is read with TableSchema.read and compared through equals
     * with an expected TableSchema. The first mismatch ends the check with false and a message
     * naming the table and model class, followed by the expected and found schemas; later tables
     * are not read. Example: if WorkTag lacks its index, Dependency and WorkSpec pass, the WorkTag
     * message is returned, and SystemIdInfo is never read.
     */
    @Override
    public final SchemaValidationResult onValidateSchema(sqlite.SqlDatabase db) {
        switch (kind) {
            case 0: {
                HashMap dependencyColumns = new HashMap<>(2);
                // The leading number mirrors each column's place in the primary key: 1 and 2 here,
                // as in PRIMARY KEY(work_spec_id, prerequisite_id), and 0 for a column outside the
                // key. The boolean is true for a NOT NULL column.
                dependencyColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
                dependencyColumns.put("prerequisite_id", new ColumnSchema(2, "prerequisite_id", "TEXT", null, true, 1));
                // The two foreign keys differ only in their local column, and the two CASCADE
                // strings mirror ON UPDATE CASCADE ON DELETE CASCADE. Every map and set in this
                // method is sized to the number of entries put into it.
                HashSet dependencyForeignKeys = new HashSet<>(2);
                ForeignKeySchema workSpecKey;
                workSpecKey = new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                        Arrays.asList(new String[]{"id"}));
                dependencyForeignKeys.add(workSpecKey);
                dependencyForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"prerequisite_id"}),
                        Arrays.asList(new String[]{"id"})));
                HashSet dependencyIndices = new HashSet<>(2);
                // The index entries repeat the names and columns from createAllTables. ASC matches
                // an index created without an explicit order, since SQLite's default order is
                // ascending.
                dependencyIndices.add(new IndexSchema("index_Dependency_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}),
                        Arrays.asList(new String[]{"ASC"}), false));
                dependencyIndices.add(new IndexSchema("index_Dependency_prerequisite_id",
                        Arrays.asList(new String[]{"prerequisite_id"}), Arrays.asList(new String[]{"ASC"}), false));
                TableSchema dependencyExpected = new TableSchema("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                TableSchema dependencyFound = TableSchema.read(db, "Dependency");
                SchemaValidationResult result;
                if (!dependencyExpected.equals(dependencyFound)) {
                    result = new SchemaValidationResult(false,
                            "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n"
                            + dependencyFound);
                } else {
                    // Reached only when Dependency matched. Of WorkSpec's 25 columns, only id, its
                    // sole key column, gets 1, and only the three nullable columns get false.
                    HashMap workSpecColumns = new HashMap<>(25);
                    workSpecColumns.put("id", new ColumnSchema(1, "id", "TEXT", null, true, 1));
                    workSpecColumns.put("state", new ColumnSchema(0, "state", "INTEGER", null, true, 1));
                    workSpecColumns.put("worker_class_name", new ColumnSchema(0, "worker_class_name", "TEXT", null, true, 1));
                    workSpecColumns.put("input_merger_class_name",
                            new ColumnSchema(0, "input_merger_class_name", "TEXT", null, false, 1));
                    workSpecColumns.put("input", new ColumnSchema(0, "input", "BLOB", null, true, 1));
                    workSpecColumns.put("output", new ColumnSchema(0, "output", "BLOB", null, true, 1));
                    workSpecColumns.put("initial_delay", new ColumnSchema(0, "initial_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("interval_duration", new ColumnSchema(0, "interval_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("flex_duration", new ColumnSchema(0, "flex_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("run_attempt_count", new ColumnSchema(0, "run_attempt_count", "INTEGER", null, true, 1));
                    workSpecColumns.put("backoff_policy", new ColumnSchema(0, "backoff_policy", "INTEGER", null, true, 1));
                    workSpecColumns.put("backoff_delay_duration",
                            new ColumnSchema(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("period_start_time", new ColumnSchema(0, "period_start_time", "INTEGER", null, true, 1));
                    workSpecColumns.put("minimum_retention_duration",
                            new ColumnSchema(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                    workSpecColumns.put("schedule_requested_at",
                            new ColumnSchema(0, "schedule_requested_at", "INTEGER", null, true, 1));
                    workSpecColumns.put("run_in_foreground", new ColumnSchema(0, "run_in_foreground", "INTEGER", null, true, 1));
                    workSpecColumns.put("out_of_quota_policy", new ColumnSchema(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                    workSpecColumns.put("required_network_type",
                            new ColumnSchema(0, "required_network_type", "INTEGER", null, false, 1));
                    workSpecColumns.put("requires_charging", new ColumnSchema(0, "requires_charging", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_device_idle",
                            new ColumnSchema(0, "requires_device_idle", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_battery_not_low",
                            new ColumnSchema(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                    workSpecColumns.put("requires_storage_not_low",
                            new ColumnSchema(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                    workSpecColumns.put("trigger_content_update_delay",
                            new ColumnSchema(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("trigger_max_content_delay",
                            new ColumnSchema(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                    workSpecColumns.put("content_uri_triggers", new ColumnSchema(0, "content_uri_triggers", "BLOB", null, false, 1));
                    // WorkSpec references no other table, so an empty foreign-key set is expected.
                    HashSet workSpecForeignKeys = new HashSet<>(0);
                    HashSet workSpecIndices = new HashSet<>(2);
                    workSpecIndices.add(new IndexSchema("index_WorkSpec_schedule_requested_at",
                            Arrays.asList(new String[]{"schedule_requested_at"}),
                            Arrays.asList(new String[]{"ASC"}), false));
                    workSpecIndices.add(new IndexSchema("index_WorkSpec_period_start_time",
                            Arrays.asList(new String[]{"period_start_time"}), Arrays.asList(new String[]{"ASC"}),
                            false));
                    TableSchema workSpecExpected = new TableSchema("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                    TableSchema workSpecFound = TableSchema.read(db, "WorkSpec");
                    if (!workSpecExpected.equals(workSpecFound)) {
                        result = new SchemaValidationResult(false,
                                "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n"
                                + workSpecFound);
                    } else {
                        // WorkTag here, and WorkName below, number tag or name as key column 1 and
                        // work_spec_id as 2, the order of their PRIMARY KEY clauses.
                        HashMap workTagColumns = new HashMap<>(2);
                        workTagColumns.put("tag", new ColumnSchema(1, "tag", "TEXT", null, true, 1));
                        workTagColumns.put("work_spec_id", new ColumnSchema(2, "work_spec_id", "TEXT", null, true, 1));
                        HashSet workTagForeignKeys = new HashSet<>(1);
                        workTagForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                                Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                        HashSet workTagIndices = new HashSet<>(1);
                        workTagIndices.add(new IndexSchema("index_WorkTag_work_spec_id",
                                Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"ASC"}),
                                false));
                        TableSchema workTagExpected = new TableSchema("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                        TableSchema workTagFound = TableSchema.read(db, "WorkTag");
                        if (!workTagExpected.equals(workTagFound)) {
                            result = new SchemaValidationResult(false,
                                    "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n"
                                    + workTagFound);
                        } else {
                            // SystemIdInfo and WorkProgress are each expected to have one foreign
                            // key and no index, since createAllTables creates no index for them.
                            HashMap systemIdColumns = new HashMap<>(2);
                            systemIdColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
                            systemIdColumns.put("system_id", new ColumnSchema(0, "system_id", "INTEGER", null, true, 1));
                            HashSet systemIdForeignKeys = new HashSet<>(1);
                            systemIdForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                                    Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                            HashSet systemIdIndices = new HashSet<>(0);
                            TableSchema systemIdExpected = new TableSchema("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
                            TableSchema systemIdFound = TableSchema.read(db, "SystemIdInfo");
                            if (!systemIdExpected.equals(systemIdFound)) {
                                result = new SchemaValidationResult(false,
                                        "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected
                                        + "\n Found:\n" + systemIdFound);
                            } else {
                                HashMap workNameColumns = new HashMap<>(2);
                                workNameColumns.put("name", new ColumnSchema(1, "name", "TEXT", null, true, 1));
                                workNameColumns.put("work_spec_id", new ColumnSchema(2, "work_spec_id", "TEXT", null, true, 1));
                                HashSet workNameForeignKeys = new HashSet<>(1);
                                workNameForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                                        Arrays.asList(new String[]{"work_spec_id"}),
                                        Arrays.asList(new String[]{"id"})));
                                HashSet workNameIndices = new HashSet<>(1);
                                workNameIndices.add(new IndexSchema("index_WorkName_work_spec_id",
                                        Arrays.asList(new String[]{"work_spec_id"}),
                                        Arrays.asList(new String[]{"ASC"}), false));
                                TableSchema workNameExpected = new TableSchema("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                                TableSchema workNameFound = TableSchema.read(db, "WorkName");
                                if (!workNameExpected.equals(workNameFound)) {
                                    result = new SchemaValidationResult(false,
                                            "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected
                                            + "\n Found:\n" + workNameFound);
                                } else {
                                    HashMap workProgressColumns = new HashMap<>(2);
                                    workProgressColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
                                    workProgressColumns.put("progress", new ColumnSchema(0, "progress", "BLOB", null, true, 1));
                                    HashSet workProgressForeignKeys = new HashSet<>(1);
                                    workProgressForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE",
                                            Arrays.asList(new String[]{"work_spec_id"}),
                                            Arrays.asList(new String[]{"id"})));
                                    HashSet workProgressIndices = new HashSet<>(0);
                                    TableSchema workProgressExpected = new TableSchema("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
                                    TableSchema workProgressFound = TableSchema.read(db, "WorkProgress");
                                    if (!workProgressExpected.equals(workProgressFound)) {
                                        result = new SchemaValidationResult(false,
                                                "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"
                                                + workProgressExpected + "\n Found:\n" + workProgressFound);
                                    } else {
                                        // Preference, checked last, is expected to have no foreign
                                        // keys or indices and a nullable long_value.
                                        HashMap preferenceColumns = new HashMap<>(2);
                                        preferenceColumns.put("key", new ColumnSchema(1, "key", "TEXT", null, true, 1));
                                        preferenceColumns.put("long_value",
                                                new ColumnSchema(0, "long_value", "INTEGER", null, false, 1));
                                        HashSet preferenceForeignKeys = new HashSet<>(0);
                                        HashSet preferenceIndices = new HashSet<>(0);
                                        TableSchema preferenceExpected = new TableSchema("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                                        TableSchema preferenceFound = TableSchema.read(db, "Preference");
                                        // The only path that gives true is every table matching,
                                        // and in that case the message is null.
                                        result = !preferenceExpected.equals(preferenceFound)
                                                ? new SchemaValidationResult(false,
                                                "Preference(androidx.work.impl.model.Preference).\n Expected:\n"
                                                + preferenceExpected + "\n Found:\n" + preferenceFound) : new SchemaValidationResult(true, null);
                                    }
                                }
                            }
                        }
                    }
                }
                // Each branch of the nested checks assigns result exactly once, so this single
                // return covers the seven possible mismatches and the one full success.
                return result;
            }
        }
    }
}
