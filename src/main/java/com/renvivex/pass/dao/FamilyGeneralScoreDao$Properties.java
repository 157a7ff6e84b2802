package com.renvivex.pass.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity FamilyGeneralScore.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class FamilyGeneralScoreDao$Properties {
    /**
     * Each ordinal must equal the column's position in createTable and its cursor offset in
     * readEntity. Id is the primary key and maps to column "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
    public final static Property ExamDate = new Property(2, java.util.Date.class, "examDate", false, "EXAM_DATE");
    public final static Property TotalScore = new Property(3, Integer.class, "totalScore", false, "TOTAL_SCORE");
    public final static Property ExamName = new Property(4, String.class, "examName", false, "EXAM_NAME");
    public final static Property PublishDate = new Property(5, java.util.Date.class, "publishDate", false, "PUBLISH_DATE");
    public final static Property ClassId = new Property(6, String.class, "classId", false, "CLASS_ID");
    public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
    public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
    public final static Property ReceiverId = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
    public final static Property GradeRank = new Property(10, Integer.class, "gradeRank", false, "GRADE_RANK");
    public final static Property StudentName = new Property(11, String.class, "studentName", false, "STUDENT_NAME");
    public final static Property ClassRank = new Property(12, Integer.class, "classRank", false, "CLASS_RANK");
}
