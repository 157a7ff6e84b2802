package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.SchoolServer.Call;
import server.Store.Exam;
import server.Store.Message;
import server.Store.Student;
import server.Store.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the school server's exam reports: the report list (message/examReportDigest), one
 * report per exam and class, and each report's body, computed from the stored subject scores:
 * totals, class and grade ranks (ties share a rank), rank change since the grade's previous exam,
 * rank trends, and per subject the class average, excellent rate (at least 90% of full marks),
 * pass rate (at least 60%), scoring rate (average over full marks), population standard deviation
 * and the spread over 0-59%, 60-79%, 80-89% and 90-100% of full marks. Rates are percents.
 */
final class ExamHandler implements SchoolServer.Handler {

    private final Store store;

    ExamHandler(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call c) {
        c.expect("POST", "GET");
        User user = store.auth(c, c.need("userId"));
        List<Message> reports = new ArrayList<>();
        for (Message message : store.messages.values()) {
            if (message.exam != null && store.canSee(user, message)) {
                reports.add(message);
            }
        }
        MessageHandler.sortNewestFirst(reports);
        int[] range = MessageHandler.page(c, "refId", "count", reports.size());
        JsonArray data = new JsonArray();
        for (Message report : reports.subList(range[0], range[1])) {
            Exam exam = report.exam;
            String classId = report.classIds.get(0);
            List<Integer> all = new ArrayList<>();
            for (Student student : classStudents(exam, classId)) {
                all.addAll(exam.scores.get(student.studentId));
            }
            int unread = 0;
            for (String uid : store.recipients(report)) {
                if (!report.readBy.contains(uid)) {
                    unread++;
                }
            }
            data.add(json("id", report.id,
                    "classId", classId,
                    "postedAt", report.posted,
                    "unreadCount", unread,
                    "body", json("examDate", exam.date,
                            "averageScore", Math.round(mean(all)),
                            "examName", exam.examName,
                            "examClass", store.className(classId))));
        }
        return ok("total", reports.size(), "hasMore", range[1] < reports.size(), "data", data);
    }

    /**
     * The report of one exam for one class. A parent sees only their own children's rows.
     */
    JsonObject reportBody(Message report, User viewer) {
        Exam exam = report.exam;
        String classId = report.classIds.get(0);
        String className = store.className(classId);
        List<Student> inClass = classStudents(exam, classId);
        Exam previous = previousExam(exam);

        JsonArray students = new JsonArray();
        for (Student student : inClass) {
            if (!Store.isStaff(viewer) && !viewer.children.contains(student.studentId)) {
                continue;
            }
            List<Integer> scores = exam.scores.get(student.studentId);
            JsonArray subjects = new JsonArray();
            for (int i = 0; i < exam.subjects.size(); i++) {
                int code = exam.subjects.get(i);
                int change = 0;
                int before = previous == null ? -1 : previous.subjects.indexOf(code);
                if (before >= 0 && previous.scores.containsKey(student.studentId)) {
                    change = subjectRank(previous, before, gradeStudents(previous), student)
                            - subjectRank(exam, i, gradeStudents(exam), student);
                }
                subjects.add(json("score", scores.get(i),
                        "subjectCode", code,
                        "subjectName", store.subjectName(code),
                        "classRank", subjectRank(exam, i, inClass, student),
                        "gradeRank", subjectRank(exam, i, gradeStudents(exam), student),
                        "avgScore", Math.round(mean(column(exam, i, inClass))),
                        "gradeRankChange", change));
            }
            JsonArray trends = new JsonArray();
            for (Exam earlier : gradeExams(exam.grade)) {
                if (earlier.date <= exam.date && earlier.scores.containsKey(student.studentId)) {
                    trends.add(json("examName", earlier.examName,
                            "gradeRank", totalRank(earlier, gradeStudents(earlier), student)));
                }
            }
            students.add(json("examDate", exam.date,
                    "totalScore", total(exam, student),
                    "examName", exam.examName,
                    "stuName", student.studentName,
                    "examClass", className,
                    "classRank", totalRank(exam, inClass, student),
                    "gradeRank", totalRank(exam, gradeStudents(exam), student),
                    "subjects", subjects,
                    "rankTrends", trends));
        }

        JsonArray subjects = new JsonArray();
        for (int i = 0; i < exam.subjects.size(); i++) {
            int code = exam.subjects.get(i);
            List<Integer> column = column(exam, i, inClass);
            double full = exam.fullMark;
            double average = mean(column);
            double variance = 0;
            int excellent = 0;
            int pass = 0;
            int[] spread = new int[4];
            for (int score : column) {
                variance += (score - average) * (score - average);
                double percent = score * 100.0 / full;
                if (percent >= 90) {
                    excellent++;
                }
                if (percent >= 60) {
                    pass++;
                }
                spread[percent < 60 ? 0 : percent < 80 ? 1 : percent < 90 ? 2 : 3]++;
            }
            int n = Math.max(column.size(), 1);
            subjects.add(json("subjectName", store.subjectName(code),
                    "subjectCode", code,
                    "avgScore", Math.round(average),
                    "excelentRate", round2(excellent * 100.0 / n),
                    "passRate", round2(pass * 100.0 / n),
                    "scoringRate", round2(average * 100.0 / full),
                    "STDEV", round2(Math.sqrt(variance / n)),
                    "scoreDistribution", json("0-59%", spread[0], "60-79%", spread[1],
                            "80-89%", spread[2], "90-100%", spread[3])));
        }
        return json("examName", exam.examName,
                "examClass", className,
                "examDate", exam.date,
                "students", students,
                "subjects", subjects);
    }

    /**
     * The class's students who sat the exam, best total first.
     */
    private List<Student> classStudents(Exam exam, String classId) {
        List<Student> list = new ArrayList<>();
        for (Student student : gradeStudents(exam)) {
            if (student.classId.equals(classId)) {
                list.add(student);
            }
        }
        return list;
    }

    private List<Student> gradeStudents(Exam exam) {
        List<Student> list = new ArrayList<>();
        for (String studentId : exam.scores.keySet()) {
            list.add(store.students.get(studentId));
        }
        list.sort(Comparator.comparingInt((Student s) -> -total(exam, s)).thenComparing(s -> s.studentName));
        return list;
    }

    private List<Exam> gradeExams(int grade) {
        List<Exam> list = new ArrayList<>();
        for (Exam exam : store.exams) {
            if (exam.grade == grade) {
                list.add(exam);
            }
        }
        list.sort(Comparator.comparingLong(e -> e.date));
        return list;
    }

    private Exam previousExam(Exam exam) {
        Exam previous = null;
        for (Exam other : gradeExams(exam.grade)) {
            if (other.date < exam.date) {
                previous = other;
            }
        }
        return previous;
    }

    private static int total(Exam exam, Student student) {
        int sum = 0;
        for (int score : exam.scores.get(student.studentId)) {
            sum += score;
        }
        return sum;
    }

    private static List<Integer> column(Exam exam, int index, List<Student> students) {
        List<Integer> list = new ArrayList<>();
        for (Student student : students) {
            list.add(exam.scores.get(student.studentId).get(index));
        }
        return list;
    }

    private static int totalRank(Exam exam, List<Student> among, Student student) {
        List<Integer> totals = new ArrayList<>();
        for (Student other : among) {
            totals.add(total(exam, other));
        }
        return rank(totals, total(exam, student));
    }

    private static int subjectRank(Exam exam, int index, List<Student> among, Student student) {
        return rank(column(exam, index, among), exam.scores.get(student.studentId).get(index));
    }

    /**
     * 1 + how many values beat this one, so ties share a rank.
     */
    private static int rank(Collection<Integer> values, int value) {
        int rank = 1;
        for (int other : values) {
            if (other > value) {
                rank++;
            }
        }
        return rank;
    }

    private static double mean(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum / values.size();
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
